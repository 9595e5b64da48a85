/*
 * Receives bus messages for network, push, call and business events on a dedicated handler thread
 * and turns them into calls on a CallModuleProcessor, which in turn calls back into this class.
 * The constructor builds that thread, the processor, the content controller and the native
 * listener. It registers handleMsg through MsgHandlerConsumer on a scheduler bound to the thread's
 * looper, then initialises the SDK and audio. Incoming calls are screened in handleIncomingCall,
 * and the outcome (drop, refuse, answer, or a sticky request for the UI) is queued back onto the
 * same thread through the small consumer classes. The callIndex field names the call that later
 * drop, mute and module-change requests act on.
 */
package com.valvirex.sdk.module;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.log.L;
import android.support.annotation.NonNull;
import android.util.NetworkState;
import android.util.SparseArray;
import android.util.ThreadedHandler;

import com.valvirex.module.call.data.CallInfo;
import com.valvirex.module.call.data.CallSession;
import com.valvirex.module.call.data.ContentStateInfo;
import com.valvirex.module.call.data.Provision;
import com.valvirex.module.call.data.RemoteUri;
import com.valvirex.msg.Msg;
import com.valvirex.msg.Rxbus;
import com.valvirex.sdk.conference.ConferenceActivityHandler;
import com.valvirex.sdk.module.settings.CallSettings;
import com.valvirex.sdk.module.content.ContentBitmapCache;
import com.valvirex.sdk.module.content.ContentController;
import com.valvirex.sdk.module.content.ContentFrame;
import com.valvirex.sdk.module.data.UserDevice;
import com.valvirex.sdk.module.data.UserProfile;
import com.valvirex.shared.Event;
import com.valvirex.util.Booleans;
import com.valvirex.util.JsonUtil;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import vulture.module.call.CallModuleProcessor;
import vulture.module.call.ThreadValidator;
import vulture.module.call.sdk.CallSdkJniListener;

public class CallModuleController implements ContentController.ContentFrameListener,
        CallModuleProcessor.Callback {

    private static final String TAG = "CallModule";
    private final Scheduler scheduler;
    private final CallSettings callSettings;
    /**
     * Call targeted by CA_DROP_CALL, CA_CALL_CHANGE_CALL_MODULE and REQUEST_MEDIA_MUTE. makeCall
     * sets it for outgoing calls, and handleCallAnswer sets it when a conference is answered.
     * Until either runs it holds 0.
     */
    private int callIndex;
    protected CallSdkJniListener sdkListener;
    private Rxbus rxbus;
    private ThreadedHandler handlerThread;
    private CallModuleProcessor callProcessor;
    private Context context;
    private ContentController contentManager;
    private ContentBitmapCache contentBitmapCache;
    @Inject
    ConferenceActivityHandler conferenceHandler;
    /**
     * Nothing in this class assigns it, so it stays false and the direct-answer branch in
     * handleIncomingCall is not taken.
     */
    private boolean dropWhenBusy =false;
    private CallObserver callObserver;
    private boolean threadValidation;

    @Inject
    public CallModuleController(Context context, Rxbus rxbus,
                                CallSettings callSettings) {
        this.context = context;
        this.callSettings = callSettings;
        this.rxbus = rxbus;
        // init handler thread.
        handlerThread = ThreadedHandler.create("CallModuleThread", 10);
        final ThreadValidator threadValidator =
                threadValidation ? CallThreadValidator
                        .create(this) : null;
        callProcessor = new CallModuleProcessor(context, rxbus, threadValidator, this.callSettings, this);
        contentManager = new ContentController(this);
        // Needs both the handler thread and the processor, so it must come after them.
        sdkListener = new CallSdkJniListener(handlerThread, callProcessor, rxbus);
        contentBitmapCache = new ContentBitmapCache();
        // Scheduler bound to CallModuleThread's looper. Registering the bus consumer with it makes
        // every handleMsg call run on that thread.
        scheduler = AndroidSchedulers.from(handlerThread.getLooper());
        rxbus.register(getHandledMsgWhats(), MsgHandlerConsumer.create(this), scheduler);
        // SDK and audio setup come last, once the processor, native listener and bus registration
        // are all in place.
        callProcessor.initSdk();
        callProcessor.initAudioModule();
    }

    public void notifyContentChanged(long sequence) {
        contentManager.notifyContentChanged(sequence);
    }

    public void setCallObserver(CallObserver callObserver) {
        this.callObserver = callObserver;
    }

    public String getStatistics() {
        return callProcessor.getStatisticsInfo();
    }

    public void setConferenceHandler(ConferenceActivityHandler conferenceHandler) {
        this.conferenceHandler = conferenceHandler;
    }

    /**
     * Only stores the flag. The choice of a ThreadValidator is made once, in the constructor.
     */
    public void setThreadValidation(boolean threadValidation) {
        this.threadValidation = threadValidation;
    }

    @NonNull
    public static Integer[] getHandledMsgWhats() {
        return new Integer[]{Event.Network.NETWORK_CHANGED,
                Event.Push.PUSH_STATE_CHANGED,
                Event.Push.WS_SIGNALING,
                Event.Call.MAKE_CALL_REQUST,
                Event.Call.CA_INCOMMING_CALL,
                Event.Call.CA_CONFERENCE_CALL,
                Event.Call.CA_CONTENT_STATE_CHANGED,
                Event.Call.CA_SET_CONTENT_SUPPORT,
                Event.Call.CA_CALL_SESSION_CHANGED,
                Event.Call.CA_ANSWER_CALL,
                Event.Call.CA_DROP_CALL,
                Event.Call.CA_LAUNCH_CONFERENCE,
                Event.Call.CA_DROP_CURRENT_CALL,
                Event.Call.CA_CALL_CHANGE_CALL_MODULE,
                Event.Call.CA_CALL_IN_INCOMING_CALL_ANSWER,
                Event.Call.CA_CALL_REQUEST_FORCE_LAYOUT,
                Event.Call.CA_CALL_SWITCH_SPEAKER_ON_MODLUE,
                Event.Business.BS_UPDATE_CALL_CONFIG,
                Event.Business.BS_HW_DEVICE_UNBIND,
                Event.Business.LOGIN_RESPONSE,
                Event.Business.BS_SET_NEW_FLOW_CONTROL,
                Event.Business.BS_SET_SAVE_NET_MODE,
                Event.UserAction.REQUEST_MEDIA_MUTE};
    }



    /**
     * Runs on CallModuleThread and dispatches on msg.what(). Codes without a case are only logged
     * at debug level.
     */
    public void handleMsg(final Msg msg) {

        switch (msg.what()) {
            case Event.Network.NETWORK_CHANGED:
                callProcessor.onNetworkStateChanged((NetworkState) msg.obj());
                break;
            case Event.Push.PUSH_STATE_CHANGED:
                callProcessor.onPushStateChanged(Booleans.i2b(msg.arg1()),
                        (msg.obj() != null) ? (InetAddress) msg.obj() : null);
                break;
            case Event.Push.WS_SIGNALING:
                callProcessor.onSignaling(msg.obj().toString());
                break;
            case Event.Call.MAKE_CALL_REQUST:
                Map<String, String> callRate = new HashMap<>();
                String callNumber = (String) msg.obj();
                String number = callSettings.getCallerNumber();
                // Keeps only the part after the first dash. For example, "86-1234" gives indexOf
                // 2, start 3 and "1234". With no dash, indexOf returns -1, start is 0 and the
                // whole number is kept.
                int start = number.indexOf("-") + 1;
                L.i(TAG , "caller number is " + callSettings.getCallerNumber());
                callRate.put("caller_number", number.substring(start));
                // The returned index becomes the current call, so a later CA_DROP_CALL, mute or
                // module change targets this outgoing call.
                callIndex = callProcessor.makeCall(callNumber,
                        JsonUtil.toJson(callRate));
                break;
            case Event.Call.CA_INCOMMING_CALL:
            case Event.Call.CA_CONFERENCE_CALL:
                handleIncomingCall(msg);
                break;
            case Event.Call.CA_CONTENT_STATE_CHANGED:
                handleContentState(msg);
                break;
            case Event.Call.CA_SET_CONTENT_SUPPORT:
                callProcessor.setContentSupport(Booleans.i2b(msg.arg1()));
                break;
            case Event.Call.CA_CALL_SESSION_CHANGED:
                // The session snapshot is handed to the io scheduler, so
                // CallObserver.onSessionsChanged runs off CallModuleThread and observers must not
                // assume that thread.
                Observable
                        .just((SparseArray<CallSession>) msg.obj())
                        .observeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe(ObserverChangedConsumer.create(this));
                break;
            case Event.Call.CA_ANSWER_CALL:
                break;
            case Event.Call.CA_CALL_IN_INCOMING_CALL_ANSWER:
                handleCallAnswer((CallInfo) msg.obj(), msg.arg1(),
                        Booleans.i2b(msg.arg2()));
                break;
            case Event.Call.CA_DROP_CALL:
                // Drops the stored current call rather than an index carried in the message.
                // CA_DROP_CURRENT_CALL below leaves the choice of call to the processor.
                callProcessor.dropCall(callIndex, (String) msg.obj());
                break;
            case Event.Call.CA_DROP_CURRENT_CALL:
                callProcessor.dropCurrentCall((String) msg.obj());
                break;
            case Event.Call.CA_CALL_CHANGE_CALL_MODULE:
                callProcessor.changeCallModule(callIndex,
                        Booleans.i2b(msg.arg1()));
                break;
            case Event.Call.CA_LAUNCH_CONFERENCE:
                showConferenceActivity(msg.arg1());
                break;
            case Event.Call.CA_CALL_REQUEST_FORCE_LAYOUT:
                callProcessor.setLayoutForceTarget(msg.arg1());
                break;
            case Event.UserAction.REQUEST_MEDIA_MUTE:
                callProcessor.requestMediaMute(callIndex,
                        Booleans.i2b(msg.arg1()),
                        Booleans.i2b(msg.arg2()), (String) msg.obj());
                break;
            case Event.Call.CA_CALL_SWITCH_SPEAKER_ON_MODLUE:
                callProcessor.switchSpeakerOnMode(
                        Booleans.i2b(msg.arg1()));
                break;
            case Event.Business.BS_UPDATE_CALL_CONFIG:
                // Both a call-config update and a login response rebuild the whole provision from
                // the current CallSettings.
                pushProvision();
                break;
            case Event.Business.BS_HW_DEVICE_UNBIND:
                callProcessor.onUnbind();
                break;
            case Event.Business.LOGIN_RESPONSE:
                pushProvision();
                break;
            case Event.Business.BS_SET_NEW_FLOW_CONTROL:
                callProcessor.setAudioFlowControl(msg.arg1());
                break;
            case Event.Business.BS_SET_SAVE_NET_MODE:
                applyBandwidthLimit(Booleans.i2b(msg.arg1()));
                break;
            default:
                L.d(TAG, "unHandle msg = " + msg.what());
                break;

        }
    }

    /**
     * Posts a sticky start or stop event for the idle and receiving states only. Every state,
     * including ignored ones, is still forwarded to the content controller afterwards.
     */
    private void handleContentState(Msg msg) {
        ContentStateInfo info = (ContentStateInfo) msg.obj();
        if ("CONTENT_STATE_IDLE".equals(info.getState())) {
            L.i(TAG, "on content share stop");
            rxbus.postSticky(Msg.obtain(Event.Call.CA_CALL_ON_CONTENT_STOP));
        } else if ("CONTENT_STATE_RECEIVING".equals(info.getState())) {
            L.i(TAG, "on receiving content");
            rxbus.postSticky(Msg.obtain(Event.Call.CA_CALL_ON_CONTENT_START));
        } else {
            L.i(TAG, "ignore other content state, state is " + info.getState());
        }
        contentManager.onContentStateChanged(info);
    }

    /**
     * Builds a fresh Provision from the current CallSettings values each time; no previous
     * provision is reused.
     */
    private void pushProvision() {
        String userId = callSettings.getUserId();
        String qr = callSettings.getQr();
        long tenantId = callSettings.getTenantId();
        long deviceId = callSettings.getDeviceId();
        Provision provision = new Provision(userId, qr, tenantId, deviceId);
        provision.setDeviceType(callSettings.getDeviceType());
        provision.setMaxFrameRateTx(callSettings.getMaxFrameRateTx());
        provision.setMaxResolutionTx(callSettings.getMaxResolutionTx());
        provision.setMaxFrameRateRx(callSettings.getMaxFrameRateRx());
        provision.setMaxResolutionRx(callSettings.getMaxResolutionRx());
        provision.setEnableIce(callSettings.isEnableIce());
        provision.setEnableOpus(callSettings.isEnableOpus());
        provision.setEnableMulti720P(callSettings.isEnableMulti720P());
        callProcessor.onProvisionChanged(provision);
    }


    /**
     * Passing true sets both up and down limits to 500 * 1024 = 512000. Passing false sets both to
     * 1000 * 10240 = 10240000. The map is sent to the processor as a JSON string.
     */
    private void applyBandwidthLimit(boolean netStatus) {
        L.i(TAG, "save net=" + netStatus);
        Map<String, Object> datas = new HashMap<>(2);
        if (netStatus) {
            datas.put("KEY_DBA_UP_LINK_LIMIT", 500 * 1024L);
            datas.put("KEY_DBA_DOWN_LINK_LIMIT", 500 * 1024L);
        } else {
            datas.put("KEY_DBA_UP_LINK_LIMIT", 1000 * 10240L);
            datas.put("KEY_DBA_DOWN_LINK_LIMIT", 1000 * 10240L);
        }
        callProcessor.setNetConfig(JsonUtil.toJson(datas));
    }


    @Override
    public void handleObserverChanged(SparseArray<CallSession> sessions) {
        // With no observer set, session updates are discarded.
        if (callObserver != null) {
            callObserver.onSessionsChanged(sessions);
        }
    }



    @Override
    public Drawable getContactAvatar(String uri) {
        context.getResources();
        return null;
    }

    @Override
    public void onContentBitmapReady(ContentFrame contentFrame, Bitmap[][] bitmapMatrix) {
        // The cache is updated before posting, so the sticky event carries content that already
        // includes this frame.
        contentBitmapCache.update(contentFrame, bitmapMatrix);
        rxbus.postSticky(Msg.obtain(Event.Call.CA_CALL_ON__RECEIVE_CONTENT,
                contentBitmapCache.getContent()));
        L.i(TAG, "on content bitmap ready, frame is  " + contentFrame.toString());
        L.i(TAG, "bit map matrix size is " + bitmapMatrix.length);
    }

    @Override
    public void onCallStateReset() {

    }

    /**
     * Screens an incoming or conference call and queues exactly one outcome on CallModuleThread.
     * An outgoing call in progress leads to a BUSY drop. A conference invite during a mutual call
     * is either posted to the UI or dropped for authentication. Otherwise the call is answered
     * directly, dropped for authentication, auto-refused as BUSY when already in a call, or posted
     * to the UI.
     */
    private void handleIncomingCall(Msg msg) {
        if (msg != null) {
            final int callIndex = msg.arg1();
            final boolean isConferenceInvite = Booleans.i2b(msg.arg2());
            CallInfo callInfo = (CallInfo) msg.obj();
            String incomingCallRU = callInfo.getRemoteURI();
            // Queued before any decision consumer below, so the session is added to the processor
            // before a drop, refuse or answer for it runs.
            Observable.just(msg).observeOn(AndroidSchedulers.from(handlerThread.getLooper()))
                    .subscribe(IncomingCallConsumer.create(this));
            L.e(TAG, "on incoming call info == " + callInfo);
            RemoteUri remoteUri = new RemoteUri(incomingCallRU);
            // Both stay null here, so checkContact and checkPrivcacy are false. The outcome then
            // turns on outgoing mode, allowStranger and whether a call is already active.
            UserProfile contacterProfile = null;
            UserDevice contactUserDevice = null;
            boolean checkPrivcacy = false;
            boolean checkContact = ((null != contacterProfile) || (null != contactUserDevice));
            if (null != contacterProfile && contacterProfile.privacy || contactUserDevice != null && contactUserDevice.privacy) {
                checkPrivcacy = true;
            }
            boolean hasObserverPermission = false;
            if (null != contacterProfile) {
                hasObserverPermission = contacterProfile.hasObserverPermission;
            }
            // These processor states are read once, at decision time, on the handler thread.
            boolean isAlreadyIncallWithOtherUser = callProcessor.isInMutualCall();
            boolean isOutgoingMode = callProcessor.isOutgoing();
            boolean allowStranger = callSettings.isAllowStranger();

            // Plain string comparison of the call mode; any other or null mode counts as neither
            // observer nor content-only.
            boolean isObserverCall = "CallMode_Observed"
                    .equals(callInfo.getCallMode());
            boolean isContentOnlyCall =
                    "CallMode_ContentOnly".equals(callInfo.getCallMode());


            L.i(TAG, "handleIncomingCallCheckResult status, callIndex:"
                    + callIndex + ", isConferenceInvite:" + isConferenceInvite
                    + ", checkContact:" + checkContact + ", checkPrivcacy:"
                    + checkPrivcacy + ", isOutgoingMode:" + isOutgoingMode
                    + ", allowStranger:" + allowStranger + ", isObserverCall:"
                    + isObserverCall + ", isAlreadyIncall:"
                    + isAlreadyIncallWithOtherUser + ", CallMode:"
                    + callInfo.getCallMode());

            // if is making or ringing out, drop the call.
            if (isOutgoingMode) {
                // An outgoing call in progress takes precedence over every other check, and the
                // incoming call is dropped with reason BUSY.
                Observable
                        .just(msg.arg1())
                        .observeOn(AndroidSchedulers.from(handlerThread.getLooper()))
                        .subscribe(BusyDropConsumer.create(this));
                L.i(TAG, "handleIncomingCallCheckResult drop call because of isOutgoingMode.");
                return;
            }

            // For a conference invite while already in a mutual call, the call reaches the UI only
            // if the caller is a contact or strangers are allowed. Otherwise it is dropped with
            // AUTHENTICATION_ERROR.
            if (isConferenceInvite && isAlreadyIncallWithOtherUser) {
                if (checkContact || allowStranger) {
                    postIncomingCallResult(callIndex, callInfo, isConferenceInvite);
                } else {
                    Observable
                            .just(msg.arg1())
                            .observeOn(AndroidSchedulers.from(handlerThread.getLooper()))
                            .subscribe(AuthErrorDropConsumer.create(this));
                    L.i(TAG,
                            "handleIncomingCallCheckResult drop  conference invite call, because of Authentication Error. check result:"
                                    + checkContact + ", CallMode:" + callInfo
                                    .getCallMode());
                }
            } else {
                // with dropWhenBusy set, a known contact with privacy set is answered directly
                if (dropWhenBusy && checkContact && checkPrivcacy) {
                    // Observer calls are answered without opening the conference screen. Other
                    // calls open it before the answer is queued.
                    if (!isObserverCall) {
                        showConferenceActivity(callIndex);
                    }
                    Observable
                            .just(msg)
                            .observeOn(AndroidSchedulers.from(handlerThread.getLooper()))
                            .subscribe(AnswerCallConsumer.create(this));
                    L.i(TAG, "handleIncomingCallCheckResult drop call because of isOutgoingMode.");
                } else if (!(checkContact || allowStranger)
                        || (checkContact && !checkPrivcacy && isObserverCall)) {
                    // Reached when the caller is neither a contact nor allowed as a stranger, or
                    // for an observer call from a contact without privacy. For example, with
                    // allowStranger false and checkContact false, the call is dropped here.
                    Observable
                            .just(msg.arg1())
                            .observeOn(AndroidSchedulers.from(handlerThread.getLooper()))
                            .subscribe(ConferenceDropConsumer.create(this));
                    L.i(TAG,
                            "handleIncomingCallCheckResult drop call because of Authentication Error. check result:"
                                    + checkContact + ", CallMode:" + callInfo
                                    .getCallMode());
                } else if (callProcessor.isInCall()) {
                    // Any active call causes an automatic refusal with reason BUSY instead of
                    // prompting the user.
                    Observable.just(msg.arg1()).observeOn(AndroidSchedulers
                            .from(handlerThread.getLooper()))
                            .subscribe(AutoRefuseConsumer.create(this));
                    L.i(TAG, "handleIncomingCall drop call because is in call");
                } else {
                    // No rule rejected the call, so the decision is left to whoever handles the
                    // sticky incoming-call request.
                    postIncomingCallResult(callIndex, callInfo, isConferenceInvite);
                }
            }
        }
    }

    /* package */ final void addIncomingSession(Msg msg) throws Exception {
        // Reached through IncomingCallConsumer on CallModuleThread, with arg1 as the call index
        // and obj as the CallInfo.
        callProcessor.addIncomingCallSession(msg.arg1(), (CallInfo) msg.obj());
    }

    /* package */ void dropBusyCall(Integer callIndex) throws Exception {
        // Reason BUSY, used when an incoming call arrives while an outgoing call is in progress.
        callProcessor.dropCall(callIndex, "BUSY");
    }

    /* package */ void dropAuthErrorCall(Integer callIndex) throws Exception {
        // Used for conference invites rejected during a mutual call.
        callProcessor.dropCall(callIndex, "AUTHENTICATION_ERROR");
    }

    /* package */ void answerIncomingCall(Msg msg) throws Exception {
        // Reached through AnswerCallConsumer; answers without changing the stored callIndex.
        callProcessor.answerCall(msg.arg1(),
                (CallInfo) msg.obj());
    }

    /* package */ void dropConferenceInvite(Integer callIndex) throws Exception {
        // Uses the same AUTHENTICATION_ERROR reason as dropAuthErrorCall, but is reached from the
        // non-conference rejection branch.
        callProcessor.dropCall(callIndex, "AUTHENTICATION_ERROR");
    }

    /* package */ void autoRefuseCall(Integer callIndex) throws Exception {
        // Unlike the other helpers, this uses the processor's autoRefuseCall, with reason BUSY.
        callProcessor.autoRefuseCall(callIndex, "BUSY");
    }

    private void postIncomingCallResult(int index,
                                        CallInfo callInfo, boolean isConferenceInvite) {
        // The message carries the conference flag, then the call index, then the CallInfo as its
        // object.
        Msg incomingCallRequest = Msg.obtain(
                Event.Call.CA_CALL_ON_INCOMING_CALL_REQUEST, Booleans.b2i(isConferenceInvite), index, callInfo);
        rxbus.postSticky(incomingCallRequest);
    }

    private void handleCallAnswer(CallInfo callInfo, int index, boolean isConference) {
        // A true flag answers the call and makes it the current callIndex. A false flag drops it
        // with the lowercase reason "busy".
        if (isConference) {
            this.callIndex = index;
            callProcessor.answerCall(index, callInfo);
        } else {
            callProcessor.dropCall(index, "busy");
        }
    }

    private void showConferenceActivity(int callIndex) {
        L.i(TAG, "showConferenceActivity for " + callIndex);
        // Without a ConferenceActivityHandler, nothing is shown and only the log line is written.
        if (conferenceHandler != null) {
            conferenceHandler.showConferenceActivity(callIndex);
        }
    }

    public boolean isNotOnMainThread() {
        // Returns true whenever the caller is on any thread other than CallModuleThread, the
        // looper thread behind the scheduler.
        return Thread.currentThread() != handlerThread.getLooper().getThread();
    }

}
