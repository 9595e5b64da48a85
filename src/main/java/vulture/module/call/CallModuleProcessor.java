/*
 * Connects the app's message bus to a call SDK. Public methods send app commands to the SDK and
 * keep a map of call sessions keyed by SDK call index. The SDK's observer callbacks update that
 * map and republish sessions, state, layout and media events on the bus. The session map is shared
 * state: each created session opens the camera, and removing the last one closes it. Many entry
 * points first run checkThread, which throws unless the optional validator accepts the calling
 * thread. Network state reaches the SDK only while the push connection is marked active.
 */
package vulture.module.call;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.log.L;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.NetworkState;
import android.util.SparseArray;
import android.utils.BaseUtils;

import com.valvirex.module.call.camera.CameraHolder;
import com.valvirex.module.call.data.CallInfo;
import com.valvirex.module.call.data.CallSession;
import com.valvirex.module.call.data.CdrEvent;
import com.valvirex.module.call.data.ContentStateInfo;
import com.valvirex.module.call.data.LayoutChange;
import com.valvirex.module.call.data.Provision;
import com.valvirex.module.call.data.SDKLayoutInfo;
import com.valvirex.module.call.model.CallReplaceEvent;
import com.valvirex.msg.Msg;
import com.valvirex.msg.Rxbus;
import com.valvirex.shared.Event;
import com.valvirex.util.Booleans;
import com.valvirex.util.JsonUtil;
import com.valvirex.util.Optionals;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.net.InetAddress;
import java.util.ArrayList;

import vulture.module.audio.AudioModule;
import vulture.module.audio.IAudioConfig;
import vulture.module.call.sdk.CallSdkImpl;
import vulture.module.call.sdk.ICallSdk;
import vulture.module.call.sdk.ICallSdkObserver;

public class CallModuleProcessor implements ICallSdkObserver {
    private static final String TAG = "CallModuleProcessor";

    /**
     * Passed as the second argument of setAudioFeature by initAudioModule.
     */
    public static final int AUDIO_FEATURE = 350;

    /**
     * makeCall and addIncomingCallSession add entries, while drops, non-media exceptions and
     * disconnect states remove them. notifyCallSessionChanged posts this map object itself.
     */
    private final SparseArray<CallSession> sessions = new SparseArray<>();

    public interface Callback {

        void handleObserverChanged(SparseArray<CallSession> sessions);

        Drawable getContactAvatar(String remoteURI);

    }

    private Rxbus mBus;
    private Context mContext;
    private CameraHolder mCameraHolder;
    private AudioModule mAudioProcessor;
    private ThreadValidator mValidator;
    private ICallSdk mSdkWrap;
    private IAudioConfig audioConfig;
    private Callback mCallback;
    private NetworkState mNetworkState;
    /**
     * While false, adjustNotifyNetworkChange reports NO_NETWORK to the SDK, whatever mNetworkState
     * holds.
     */
    private boolean mPushActive;
    private Provision mProvision;
    /**
     * Layout list from the previous onLayoutChanged call, null until the first call. It is
     * compared with the new list to detect leaving the all-observing state.
     */
    private ArrayList<SDKLayoutInfo> mLayoutInfos = null;

    /**
     * Builds its own SDK wrapper, audio module and camera holder, then subscribes to three bus
     * events, each turning the int argument into a boolean with Booleans.i2b. A null validator
     * turns checkThread into a no-op.
     */
    public CallModuleProcessor(Context context, Rxbus bus, @Nullable ThreadValidator validator, IAudioConfig audioConfig, Callback callback){
        mSdkWrap = new CallSdkImpl();
        mContext = context;
        mBus = bus;
        mValidator = validator;
        this.audioConfig = audioConfig;
        mAudioProcessor = new AudioModule(context, audioConfig);
        mCameraHolder = new CameraHolder(context);
        mCallback = callback;
        mBus.observe(Event.Call.CA_SET_CONTENT_SUPPORT).subscribe(msg -> setContentSupport(Booleans.i2b(msg.arg1())));
        mBus.observe(Event.Business.BS_CDR_RESULT).subscribe(msg -> {
            // arg2 carries the CDR id, which is handed back to the SDK unchanged together with the
            // result flag.
            handleSendCDRResult(Booleans.i2b(msg.arg1()), msg.arg2());
        });
        mBus.observe(Event.Business.BS_SWITCH_CAMERA).subscribe(msg -> {
            L.e(TAG,"try to switch camera");
            mCameraHolder.switchCamera(Booleans.i2b(msg.arg1()));
        });
    }

    public void initSdk(){
        checkThread();
        mSdkWrap.setLayoutConfig("kLayoutModeNemoApp");
    }

    public void disableAiModule(){
        checkThread();
        mSdkWrap.setAIModuleConfig(0);
    }

    public void initSurfaceTexture(){
        checkThread();
    }

    public void initAudioModule(){
        mSdkWrap.setAudioFeature(1, AUDIO_FEATURE, 0);

    }

    public void heartbeat(long time){
        checkThread();
        mSdkWrap.heartbeat(time);
    }

    /**
     * The SDK hands out a fresh index before dialing, and the session is stored under it first, so
     * state callbacks for this index find a session instead of being ignored. Direction 0 is used
     * here, and incoming sessions use 1. The caller keeps the returned index for dropCall, mute
     * and mode changes.
     */
    public int makeCall(String peer, String displayName){
        checkThread();
        int callIndex = mSdkWrap.prepareCall();
        onSessionCreated(callIndex, 0,  "CallMode_AudioVideo", peer);
        mSdkWrap.makeCall(callIndex, peer, null, "PeerType_Peer", "CallMode_AudioVideo", displayName, "app_contact");
        notifyCallSessionChanged();
        return callIndex;
    }

    /**
     * Removes the session at once instead of waiting for the SDK's disconnect. A later
     * CALL_STATE_DISCONNECTED for this index then finds no session and is published as a
     * placeholder with index -1. This method posts no CA_CALL_SESSION_CHANGED.
     */
    public void dropCall(int callIndex, String reason) {
        L.i(TAG, "user drop call index == " + callIndex);
        mSdkWrap.dropCall(callIndex, reason);
        onSessionRemove(callIndex);
    }

    /**
     * Only tells the SDK to drop. Any session for this index stays in the map until the SDK
     * reports a disconnect or a non-media exception.
     */
    public void autoRefuseCall(int callIndex, String reason) {
        L.i(TAG, "auto drop call index == " + callIndex);
        mSdkWrap.dropCall(callIndex, reason);
    }

    /**
     * The index must have a session, because callItem is used without a null check. A request for
     * the mode already set returns early. Any other stored mode, such as CallMode_Observed, counts
     * as different and is switched. The camera is muted or unmuted before the SDK and the stored
     * mode are updated.
     */
    public void changeCallModule(int callIndex, boolean audioMode) {
        CallSession callItem = sessions.get(callIndex);
        String callMode = callItem.callMode();
        if (audioMode) {
            if ("CallMode_AudioOnly".equals(callMode)) {
                L.e(TAG, "ignore this request because is already in audioMode and callMode is " + callMode);
                return;
            } else {
                callMode = "CallMode_AudioOnly";
                mCameraHolder.mute();
            }
        } else {
            if ("CallMode_AudioVideo".equals(callMode)) {
                L.e(TAG, "ignore this request because is already in videoMode and callMode is " + callMode);
                return;
            } else {
                callMode = "CallMode_AudioVideo";
                mCameraHolder.unmute();
            }
        }
        mSdkWrap.changeCallMode(callIndex, callMode);
        callItem.setCallMode(callMode);
    }

    public void dropCurrentCall(String reason) {
        // size is read once, so the loop runs exactly as many times as there were sessions at the
        // start. The camera closes when the last removal empties the map.
        int size = sessions.size();
        L.i(TAG, "sessions size == " + size);
        for (int i = 0; i < size; i++) {
            // each removal shifts the remaining sessions down, so always take the first one
            int callIndex = sessions.keyAt(0);
            mSdkWrap.dropCall(callIndex, reason);
            onSessionRemove(callIndex);
            L.e(TAG, "drop call at index:"+ callIndex);
        }
    }

    /**
     * Opens the camera before answering but adds no session. Incoming sessions enter the map only
     * through addIncomingCallSession.
     */
    public void answerCall(int callIndex, CallInfo callInfo) {
        mCameraHolder.openCamera();
        mSdkWrap.answerCall(callIndex, callInfo.getRemoteURI(), callInfo.getPeerType(), callInfo.getCallMode(), false);
    }

    /**
     * A duplicate index throws IllegalStateException, so each SDK index maps to a single session.
     * Direction 1 is what onCallStateChanged checks before marking a call accepted.
     */
    public void addIncomingCallSession(int index, CallInfo callInfo) {
        checkThread();
        L.i(TAG, "add incoming call session");
        CallSession session = sessions.get(index);
        if(session != null){
            throw new IllegalStateException("call index is duplicated: " + index);
        }
        L.i(TAG, "add incoming call session");
        int direction = 1;
        String callMode = callInfo.getCallMode();
        String remoteURI = callInfo.getRemoteURI();
        sessions.put(index, new CallSession(index, remoteURI, direction, callMode));
    }


    public String getStatisticsInfo() {
        L.i(TAG, "getStatisticsInfo, info is " + mSdkWrap.getStatisticsInfo());
        return mSdkWrap.getStatisticsInfo();
    }

    public void onUnbind(){
        // Sends a provision with null fields and -1 values through onProvisionChanged, which
        // serialises it to JSON for the SDK.
        onProvisionChanged(new Provision(null,null, -1L, -1L));
    }

    /**
     * Stores the latest state. It reaches the SDK only while push is active.
     */
    public void onNetworkStateChanged(NetworkState state){
        checkThread();
        mNetworkState = state;
        adjustNotifyNetworkChange();
    }

    public void setLayoutForceTarget(int participantId) {
        L.i(TAG, "set layout force target, id = " + participantId);
        mSdkWrap.setLayoutForceTarget(participantId);
    }

    public void onPushStateChanged(boolean active, InetAddress address) {
        checkThread();
        mPushActive = active;
        if (mPushActive && address != null && mNetworkState != null && !address.getHostAddress().equalsIgnoreCase(mNetworkState.mAddress.getHostAddress())) {
            L.i(TAG, "onPushStateChanged: reset localAddress according to websocket callback. original is " + mNetworkState.mAddress.getHostAddress() + ", current is " + address.getHostAddress());
            mNetworkState = new NetworkState(mNetworkState.mType, address, mNetworkState.mMac);
        }
        adjustNotifyNetworkChange();
    }

    /**
     * Sends NO_NETWORK while push is inactive. Otherwise it sends the stored state, which is still
     * null if onNetworkStateChanged has not run.
     */
    public void adjustNotifyNetworkChange(){
        NetworkState state = NetworkState.NO_NETWORK;
        if(mPushActive){
            state = mNetworkState;
        }
        mSdkWrap.notifyNetworkChanged(state);
    }

    public void setNetConfig(String jsonString) {
        L.i(TAG, "set net config call, config: " + jsonString);
        mSdkWrap.setConfig(jsonString);
    }

    public void setContentSupport(boolean support){
        mSdkWrap.setContentSupport(support);
    }

    public void handleSendCDRResult(boolean result, int id){
        mSdkWrap.notifyCDRResult(result, id);
    }

    public void setAudioFlowControl(int value) {
        mSdkWrap.setAudioConfig("enableNewFc", value);
    }

    /**
     * True as soon as one non-null session reports outgoing. An empty map gives false.
     */
    public boolean isOutgoing() {
        int size = sessions.size();
        if(size > 0) {
            for (int i = 0; i < size; i++) {
                CallSession callItem = sessions.valueAt(i);
                if(callItem != null && callItem.isOutgoing()){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True if any session's state is CALL_STATE_CONNECTED.
     */
    public boolean isInMutualCall() {
        int size = sessions.size();
        for (int i = 0; i < size; i++) {
            if ("CALL_STATE_CONNECTED".equals(sessions.valueAt(i).state())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every stored session counts, whatever its state.
     */
    public boolean isInCall() {
        int size = sessions.size();
        return size != 0;
    }

    /**
     * Iterates a copy of the list. Returns true only if every entry's video state is
     * kLayoutStateObserving, so an empty list also gives true. For this reason onLayoutChanged
     * checks for emptiness before calling it.
     */
    public static boolean isAllRemoteObserverMode(@NonNull ArrayList<SDKLayoutInfo> list) {
        ArrayList<SDKLayoutInfo> layoutInfos = new ArrayList<>(list);
        for (SDKLayoutInfo info : layoutInfos){
            if(!"kLayoutStateObserving".equals(info.getLayoutVideoState())){
                return false;
            }
        }
        return true;
    }

    /**
     * NO_MEDIA_EXCEPTION, matched ignoring case, is only logged and keeps the session. Any other
     * type removes the session, closing the camera if it was the last one, and republishes the
     * map.
     */
    @Override
    public void onCallException(int index, String[] remotes, String type) {
        checkThread();
        CallSession session = sessions.get(index);
        if("NO_MEDIA_EXCEPTION".equalsIgnoreCase(type)){
            L.i(TAG, "CMP, handleCallException, NO_MEDIA_EXCEPTION");
        }else{
            onSessionRemove(index);
            notifyCallSessionChanged();
        }

    }

    /**
     * The audio module sees every state first, even for indices with no session. For a known
     * session, the reason, meeting id and state are stored before anything is posted, so receivers
     * see the new values.
     */
    @Override
    public void onCallStateChanged(int callIndex, String state, String reason, String meetingId, String remoteUri, String vcnumber) {
        checkThread();
        L.i(TAG, "onCallStateChanged: callIndex: " + callIndex + ", state:"+ state  + ", reason:" + reason +", , meetingId:" + meetingId+", remoteURI:" +
            remoteUri + ", vcnumber:" + vcnumber);
        L.i(TAG, "current call state == " + state + " reason == " + reason);
        mAudioProcessor.handlerCallStateChanged(state);
        CallSession session = sessions.get(callIndex);
        if (session != null){
            session.state();
            int direction = session.direction;
            // An incoming session (direction 1) that reaches OFFERING or CONNECTED is marked
            // accepted. That flag later decides whether its disconnect is published.
            if (direction == 1 && ("CALL_STATE_OFFERING".equals(state) || "CALL_STATE_CONNECTED".equals(state))) {
                session.setAccepted(true);
            }
            session.setReason(reason);
            session.setMeetingId(meetingId);
            session.setState(state);
            if("CALL_STATE_DISCONNECTED".equals(state)){
                // For example, an incoming call that never reached OFFERING or CONNECTED is
                // removed without a CA_CALL_STATE_CHANGED post. An outgoing call's disconnect is
                // always posted.
                if(session.direction != 1 || session.isAccepted() ){
                    mBus.postSticky(Msg.obtain(Event.Call.CA_CALL_STATE_CHANGED, session));
                }
                onCallDisconnect(callIndex, reason, session);
                L.i(TAG, "onCallStateChanged: session size " + sessions.size());
            }else{
                L.i(TAG, "not disconnected state" + session.toString());
                mBus.postSticky(Msg.obtain(Event.Call.CA_CALL_STATE_CHANGED, session));
            }
            // In the disconnect case this runs after removal, so the posted map no longer holds
            // this index.
            notifyCallSessionChanged();
        } else {
            if("CALL_STATE_DISCONNECTED".equals(state)){
                // A placeholder session (index -1, direction 0, empty strings) carries the reason
                // so subscribers still learn of the disconnect.
                CallSession callSession = new CallSession(-1, "", 0, "");
                callSession.setReason(reason);
                callSession.setState(state);
                mBus.postSticky(Msg.obtain(Event.Call.CA_CALL_STATE_CHANGED, callSession));
            } else {
                L.e(TAG, "onCallStateChanged: ignore since session is null and not disconnected state");
            }
        }
    }

    private void onCallDisconnect(int callIndex, String reason, CallSession session) {
        onSessionRemove(callIndex);
    }

    /**
     * Opens the camera for every created session, not only the first.
     */
    private void onSessionCreated(int callIndex, int direction, String callMode, String peer  ){
        sessions.put(callIndex, new CallSession(callIndex, peer,  direction, callMode));
        mCameraHolder.openCamera();
        L.i(TAG, "onSessionCreated: session size " + sessions.size());
    }

    /**
     * Removing an absent index leaves the SparseArray unchanged, but the camera is still closed if
     * the map is empty.
     */
    private void onSessionRemove(int callIndex){
        sessions.remove(callIndex);
        if (sessions.size() == 0) {
            mCameraHolder.closeCamera();
        }
    }



    private void notifyCallSessionChanged(){
        mBus.postSticky(Msg.obtain(Event.Call.CA_CALL_SESSION_CHANGED, sessions));
    }

    @Override
    public void onIncommingCall(int callIndex, CallInfo callInfo) {
    }

    @Override
    public void onConfereeStateChanged(String remoteUri, boolean success, String reason) {
        throw new IllegalArgumentException("No implementation");
    }

    @Override
    public void onConfCall(int callIndex, CallInfo callInfo) {
        throw new IllegalArgumentException("No implementation");
    }

    @Override
    public void onCallReplace(CallReplaceEvent event) {
        throw new IllegalArgumentException("No implementation");
    }


    /**
     * Packs the management flags, plus the audio module's current input mute, into an Android
     * Message bundle and posts it wrapped in a bus message. A null operation is stored through
     * BaseUtils.toStr with "" as the fallback. Receivers must read the exact keys used here,
     * including "opeartion".
     */
    @Override
    public void onConfMgmtStateChanged(int callIndex, String operation, boolean chairmanMode, boolean muteIsDisabled, boolean feccIsDisabled, boolean contentIsDisabled) {
        boolean isMuteInput = mAudioProcessor.isMuteInput();
        Message msg = Message.obtain();
        msg.what = Event.Call.CA_CONF_MGMT;
        msg.getData().putInt("callIndex", callIndex);
        msg.getData().putString("opeartion", BaseUtils.toStr(operation,""));
        msg.getData().putBoolean("muteDisable", muteIsDisabled);
        msg.getData().putBoolean("feccDisable", feccIsDisabled);
        msg.getData().putBoolean("contentDisable", contentIsDisabled);
        msg.getData().putBoolean("chairmanMode", chairmanMode);
        msg.getData().putBoolean("muteInput", isMuteInput);
        L.i(TAG, "isMuteDisable:" + muteIsDisabled);
        mBus.postSticky(Msg.obtain(Event.Call.CA_CONF_MGMT, msg));
    }

    /**
     * Passes the source id and requested size to the camera holder.
     */
    @Override
    public void onVideoStreamRequested(String sourceId, int width, int height, float framerate) {
        mCameraHolder.requestVideoStream(sourceId, width, height);
    }

    @Override
    public void onVideoStreamReleased(String sourceId) {
        mCameraHolder.releaseVideoStream(sourceId);
    }

    /**
     * Same Message-in-bus-message packaging as onConfMgmtStateChanged, under the keys callIndex,
     * isStart and displayname.
     */
    @Override
    public void onRecordStatusNotification(int callIndex, boolean isStart, String displayName) {
        Message msg = Message.obtain();
        msg.what = Event.Call.CA_RECORDING_STATE_CHANGED;
        msg.getData().putInt("callIndex", callIndex);
        msg.getData().putBoolean("isStart", isStart);
        msg.getData().putString("displayname", displayName);
        mBus.postSticky(Msg.obtain(Event.Call.CA_RECORDING_STATE_CHANGED, msg));
    }

    /**
     * This and the next three audio stream callbacks are handed to the audio module unchanged.
     */
    @Override
    public void onAudioStreamRequested(String sourceId) {
        mAudioProcessor.onAudioStreamRequested(sourceId);
    }

    @Override
    public void onAudioStreamReleased(String sourceId) {
        mAudioProcessor.onAudioStreamReleased(sourceId);
    }

    @Override
    public void onAudioStreamReceived(String sourceId, int sourceKey) {
        mAudioProcessor.onAudioStreamReceived(sourceId, sourceKey);
    }

    @Override
    public void onAudioStreamRemoved(String sourceId, int sourceKey) {
        mAudioProcessor.onAudioStreamRemoved(sourceId, sourceKey);
    }

    /**
     * Uses post rather than postSticky, unlike the session and state updates.
     */
    @Override
    public void onCDRReport(CdrEvent event) {
        mBus.post(Msg.obtain(Event.Call.CA_REPORT_CALL_EVENT, event));
    }

    /**
     * Detects a layout leaving the all-observing state. For example, a previous list of
     * [observing, observing] and a new list of [observing, other] make the first connected session
     * in CallMode_Observed switch to CallMode_AudioVideo. The map is then republished and
     * CA_LAUNCH_CONFERENCE is posted with that session's index. The break limits the switch to a
     * single session. A null or empty previous list counts as not all-observing, so the first
     * layout never triggers it.
     */
    @Override
    public void onLayoutChanged(boolean hasContent, boolean showContent, boolean hasVideoContent, int participantsCount, ArrayList<SDKLayoutInfo> sdkLayoutInfo) {
        // Both lists are checked for emptiness because isAllRemoteObserverMode returns true for an
        // empty list.
        if(!Optionals.isEmtpy(sdkLayoutInfo)){
            boolean isAllRemoteObserverBefore = false;
            if(!Optionals.isEmtpy(this.mLayoutInfos)) {
                isAllRemoteObserverBefore = isAllRemoteObserverMode(this.mLayoutInfos);
            }
            boolean isAllRemoteObserverAfter = isAllRemoteObserverMode(sdkLayoutInfo);
            if (isAllRemoteObserverBefore && !isAllRemoteObserverAfter) {
                for (int i = 0; i < sessions.size(); i++) {
                    CallSession session = sessions.valueAt(i);
                    if ("CALL_STATE_CONNECTED".equals(session.state()) && "CallMode_Observed".equals(session.callMode())) {
                        session.setCallMode("CallMode_AudioVideo");
                        notifyCallSessionChanged();
                        mBus.post(Msg.obtain(Event.Call.CA_LAUNCH_CONFERENCE, session.callIndex));
                        break;
                    }
                }
            }
        }
        // Stored unconditionally, so the next call compares against this list even when it is
        // empty.
        this.mLayoutInfos = sdkLayoutInfo;
        Log.i(TAG, "layout info is " + sdkLayoutInfo.toString());
        // The sticky CA_LAYOUT_CHANGED post runs on Schedulers.io(), off the calling thread. The
        // LayoutChange is built from this call's arguments.
        Observable.just(mLayoutInfos).observeOn(Schedulers.io()).subscribe(sdkInfos -> mBus.postSticky(Msg.obtain(Event.Call.CA_LAYOUT_CHANGED,
            new LayoutChange(hasContent, showContent, hasVideoContent, participantsCount, sdkLayoutInfo))));
    }

    @Override
    public void onVideoStatusChange(int videoStatus) {
        throw new IllegalArgumentException("No implementation");
    }

    @Override
    public void onEventReport(String reportInfo) {
        mBus.post(Msg.obtain(Event.Call.CA_ON_EVENT_REPORT, reportInfo));
    }

    @Override
    public void onCallEventReport(int callIndex, String eventType, String content) {
        throw new IllegalArgumentException("No implementation");
    }

    /**
     * Logged and posted without any filtering.
     */
    @Override
    public void onContentStateChanged(ContentStateInfo contentInfo) {
        L.e(TAG, "content info = " + contentInfo.toString());
        mBus.post(Msg.obtain(Event.Call.CA_CONTENT_STATE_CHANGED, contentInfo));
    }

    /**
     * Delegated to the audio module.
     */
    @Override
    public void switchSpeakerOnMode(boolean flag) {
        L.e(TAG, "switchSpeakerOnMode flag = " + flag);
        mAudioProcessor.switchSpeakerOnMode(flag);
    }

    /**
     * Passes a received signaling message to the SDK unchanged.
     */
    public void onSignaling(String message){
        mSdkWrap.notifyCallMsgReceived(message);
    }

    /**
     * Serialises the whole provision to JSON and sends it through the same setConfig call that
     * setNetConfig uses.
     */
    public void onProvisionChanged(Provision provision){
        mSdkWrap.setConfig(JsonUtil.toJson(provision));
    }

    /**
     * Throws IllegalArgumentException only when a validator exists and its invalidate() returns
     * true.
     */
    private void checkThread() {
        if (mValidator != null && mValidator.invalidate()) {
            throw new IllegalArgumentException("Method must be called in process handler thread");
        }
    }

    /**
     * An index with no session is logged and ignored. mediaType must be non-null, because a switch
     * on a null String throws NullPointerException. Each recognised type posts
     * MEDIA_MUTE_STATE_CHAGED with mute as 1 or 0 plus the media type.
     */
    public void requestMediaMute(int callIndex, boolean mute, boolean remotemute, String mediaType) {
        CallSession callSession = sessions.get(callIndex);
        if(callSession == null){
            L.e(TAG, "ignore requestMediaMute: session is null, callIndex: " + callIndex);
            return;
        }
        switch (mediaType) {
            // For video, the local camera and the SDK are both updated, and remotemute has no
            // effect.
            case "MeidaType_PeopleVideo":
                L.i(TAG, "request video mute call, mute == " + mute);
                if (mute) {
                    mCameraHolder.mute();
                } else {
                    mCameraHolder.unmute();
                }
                callSession.setVideoMute(mute);
                mSdkWrap.mute(callIndex, mediaType, mute);
                mBus.post(Msg.obtain(Event.Call.MEDIA_MUTE_STATE_CHAGED, Booleans.b2i(mute), mediaType));
                break;
            // For audio, the local mic and the SDK audio event are always set, but the SDK mute is
            // sent only when remotemute is true.
            case "MeidaType_Audio":
                callSession.setMicMute(mute);
                mAudioProcessor.setMicMute(mute);
                L.i(TAG, "request audio mute call, mute == " + mute);
                String state;
                if (mute) {
                    state = "microphone mute";
                } else {
                    state = "microphone unmute";
                }
                mSdkWrap.setAudioEvent(state);
                if(remotemute){
                    mSdkWrap.mute(callIndex, mediaType, mute);
                }
                mBus.post(Msg.obtain(Event.Call.MEDIA_MUTE_STATE_CHAGED, Booleans.b2i(mute), mediaType));
                break;
            default:
                L.i(TAG, "requestMediaMute: unknown media type: " + mediaType);
        }
    }

}
