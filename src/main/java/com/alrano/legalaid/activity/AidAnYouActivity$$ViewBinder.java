/*
 * Fills AidAnYouActivity's form views, drawer, frame and material list from the inflated layout,
 * and releases them on unbind. Every view in the bind step is required, so a missing id stops
 * binding with an error that names the field. The fields form three groups that the activity
 * treats together: a picker field plus id views for the aid matter, for the case cause at two
 * levels, and for the agency at two levels. The drawer, its frame and the list hold the picker
 * fragments and the material checkboxes.
 */
package com.alrano.legalaid.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrano.legalaid.R;

public class AidAnYouActivity$$ViewBinder<T extends AidAnYouActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are looked up in source order and each is cast to its field's declared type. A view
   * whose type does not match fails at the cast, and the message carries the same field name.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvItem, "field 'tvItem'");
    target.tvItem = finder.castView(view, R.id.tvItem, "field 'tvItem'");
    view = finder.findRequiredView(source, R.id.etItem, "field 'etItem'");
    target.etItem = finder.castView(view, R.id.etItem, "field 'etItem'");
    view = finder.findRequiredView(source, R.id.tvItemID, "field 'tvItemID'");
    target.tvItemID = finder.castView(view, R.id.tvItemID, "field 'tvItemID'");
    view = finder.findRequiredView(source, R.id.tvAnyou, "field 'tvAnyou'");
    target.tvAnyou = finder.castView(view, R.id.tvAnyou, "field 'tvAnyou'");
    view = finder.findRequiredView(source, R.id.etAnyou, "field 'etAnyou'");
    target.etAnyou = finder.castView(view, R.id.etAnyou, "field 'etAnyou'");
    view = finder.findRequiredView(source, R.id.tvFirstAnyouID, "field 'tvFirstAnyouID'");
    target.tvFirstAnyouID = finder.castView(view, R.id.tvFirstAnyouID, "field 'tvFirstAnyouID'");
    view = finder.findRequiredView(source, R.id.tvSecondAnyouID, "field 'tvSecondAnyouID'");
    target.tvSecondAnyouID = finder.castView(view, R.id.tvSecondAnyouID, "field 'tvSecondAnyouID'");
    view = finder.findRequiredView(source, R.id.tvBranch, "field 'tvBranch'");
    target.tvBranch = finder.castView(view, R.id.tvBranch, "field 'tvBranch'");
    view = finder.findRequiredView(source, R.id.etBranch, "field 'etBranch'");
    target.etBranch = finder.castView(view, R.id.etBranch, "field 'etBranch'");
    view = finder.findRequiredView(source, R.id.tvFirstBranch, "field 'tvFirstBranch'");
    target.tvFirstBranch = finder.castView(view, R.id.tvFirstBranch, "field 'tvFirstBranch'");
    view = finder.findRequiredView(source, R.id.tvFirstBranchID, "field 'tvFirstBranchID'");
    target.tvFirstBranchID = finder.castView(view, R.id.tvFirstBranchID, "field 'tvFirstBranchID'");
    view = finder.findRequiredView(source, R.id.tvSecondBranch, "field 'tvSecondBranch'");
    target.tvSecondBranch = finder.castView(view, R.id.tvSecondBranch, "field 'tvSecondBranch'");
    view = finder.findRequiredView(source, R.id.tvSecondBranchID, "field 'tvSecondBranchID'");
    target.tvSecondBranchID = finder.castView(view, R.id.tvSecondBranchID, "field 'tvSecondBranchID'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    view = finder.findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawerLayout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.main_frame_layout, "field 'main_frame_layout'");
    target.main_frame_layout = finder.castView(view, R.id.main_frame_layout, "field 'main_frame_layout'");
    view = finder.findRequiredView(source, R.id.listViewInfo, "field 'listViewInfo'");
    target.listViewInfo = finder.castView(view, R.id.listViewInfo, "field 'listViewInfo'");
    // vid_deliver is declared as a plain View, so the found view is stored directly without a
    // cast.
    view = finder.findRequiredView(source, R.id.vid_deliver, "field 'vid_deliver'");
    target.vid_deliver = view;
  }

  /**
   * Setting every field to null drops the target's references to the view tree, so the activity no
   * longer reaches views of a layout it has let go. bind must run again before these fields are
   * used.
   */
  @Override public void unbind(T target) {
    target.tvItem = null;
    target.etItem = null;
    target.tvItemID = null;
    target.tvAnyou = null;
    target.etAnyou = null;
    target.tvFirstAnyouID = null;
    target.tvSecondAnyouID = null;
    target.tvBranch = null;
    target.etBranch = null;
    target.tvFirstBranch = null;
    target.tvFirstBranchID = null;
    target.tvSecondBranch = null;
    target.tvSecondBranchID = null;
    target.btnSubmit = null;
    target.drawerLayout = null;
    target.main_frame_layout = null;
    target.listViewInfo = null;
    target.vid_deliver = null;
  }
}
