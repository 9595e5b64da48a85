/*
 * Drives call audio: it restarts capture and playback when a call connects and stops them when it
 * disconnects, tracks which stream ids feed the player and capture, and routes output to a
 * Bluetooth headset, a wired headset, the earpiece or the speaker. The headset and audio focus
 * managers call back into it. Headset changes and regained focus both end in resumeAudioState,
 * which re-applies routing from the current device state and the earphone flag. Losing focus mutes
 * output but remembers the earlier mute state, so regaining focus restores what the user had.
 */
package vulture.module.audio;

import android.content.Context;
import android.log.L;
import android.media.AudioManager;
import android.os.Build;

/**
 * The constructor registers this object as listener on the headset and focus manager instances, so
 * their changes arrive in the two callback methods at the end.
 */
public class AudioHandler implements HeadsetManager.HeadsetChangeListener, AudioFocusManager.AudioFocusChangeListener {

	private static final String TAG = "AudioHandler";
	
	public static final String CALL_AUDIO = "com.dragoon.android.broadcast.audio";
	
	private AudioCapture mCapture;
	private AudioPlay mPlayer;
	private AudioManager mAudioManager;
	private Context mContext;
	
	private HeadsetManager mHeadsetManager;
	private AudioFocusManager mAudioFocusManager;
	
	private IAudioConfig mConfig;
	
	private boolean mMuteInput = false;
	private boolean mMuteOutput = false;
	/**
	 * Output mute state saved when focus is first lost; on regaining focus, output is unmuted only
	 * if this was false.
	 */
	private boolean mAudioMuteBeforeFocusLoss = false;
	/**
	 * True while focus counts as lost. It guards the loss branches so the saved mute state is
	 * captured only once, and a gain acts only after a loss. Connect clears it and disconnect sets
	 * it.
	 */
	private boolean mFocusLoss = false;
	/**
	 * Set by switchSpeakerOnMode as the inverse of speakerOn. resumeAudioState reads it only when
	 * no Bluetooth or wired headset is connected. close resets it, so later routing with no
	 * headset goes to the speaker.
	 */
	private boolean mEarphoneMode = false;
	
	/**
	 * Only attaches listeners here; HeadsetManager.register and the focus request wait until a
	 * call connects.
	 */
	public AudioHandler(Context ctx, IAudioConfig config) {
		mContext = ctx;
		
		mCapture = new AudioCapture(ctx);
		mPlayer = new AudioPlay();
		
		mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		mConfig = config;
		
        L.i(TAG, "AudioHandler Constructor: manufacture = " + Build.MANUFACTURER 
        		+ ", model = " + Build.MODEL + ", version = " + Build.VERSION.RELEASE);
        
        mHeadsetManager = HeadsetManager.getInstance(mContext);
        mHeadsetManager.setBluetoothChangeListener(this);
        mAudioFocusManager = AudioFocusManager.getInstance(mContext);
        mAudioFocusManager.setAudioFocusChangeListener(this);
	}
	
	public boolean isMuteInput(){
		return mMuteInput;
	}
	
	public void close(){
		L.i(TAG, "AudioHandler close");
		mAudioManager.setMode(AudioManager.MODE_NORMAL);
		mCapture.stopCapture();
		mPlayer.stopPlay();
		mHeadsetManager.unregister();
		mEarphoneMode = false;
	}
	
	
	/**
	 * Any state other than the two strings below is ignored; equals is called on state, so it must
	 * not be null.
	 */
	public void handleCallStateChanged(String state){
		if(state.equals("CALL_STATE_CONNECTED")){
			// Routing is applied before the streams restart; the audio mode it sets is then
			// replaced by the configured mode set further down.
			resumeAudioState();
			// Capture is stopped before re-initialising so the restart uses the current config;
			// the third initRecorder argument is true only when AEC is disabled.
			mCapture.stopCapture();
			mCapture.initRecorder(mConfig.getCapAudioSource(), mConfig.getCapSampleRate(), 
					mConfig.isEnableAEC() ? false : true );
			mCapture.setSourceId("");
			mCapture.startCapture();
			
			mPlayer.setLoopbackSourceId(null);
			mAudioManager.setMode(mConfig.getAudioMode());
			mHeadsetManager.register();
			mAudioFocusManager.requestFocus();
			// Cleared after requesting focus so a later loss callback saves the mute state and
			// mutes again.
			mFocusLoss = false;
			
			// The player is also stopped before initPlay, then restarted with the config's stream
			// type and sample rate.
			mPlayer.stopPlay();
			mPlayer.initPlay(mConfig.getPlayStreamType(), mConfig.getPlaySampleRate());
			mPlayer.startPlay();


		}else if (state.equals("CALL_STATE_DISCONNECTED")){
			// Disconnect clears every player source id, including loopback, and stops both
			// directions before focus is released.
			mAudioManager.setMode(AudioManager.MODE_NORMAL);
			mPlayer.setLoopbackSourceId(null);
			
			mPlayer.setContentSourceId(null);
			mPlayer.setPeopleSourceId(null);
			mPlayer.stopPlay();

			mCapture.setSourceId("");
			mCapture.stopCapture();
			
			// With mFocusLoss set after releasing focus, a later loss callback will not overwrite
			// the saved mute state, while a gain would unmute if the saved state was false and
			// would re-route. Only the mMuteOutput flag is reset here; the player's own mute is
			// left as it was.
			if (mPlayer.getPeopleSourceId() == null && mPlayer.getContentSourceId() == null) {
				//stop player if src id is all null.
				mPlayer.stopPlay();
				mAudioFocusManager.releaseFocus();
				mFocusLoss = true;
				mMuteOutput = false;
			}
			
		}
	}
	
	/**
	 * The same id goes to capture and to the player's loopback slot.
	 */
	public void handleAudioStreamRequested(String sourceId){
		L.i(TAG, "AudioHandler handleAudioStreamRequested sourceId=" + sourceId);
		mCapture.setSourceId(sourceId);
		mPlayer.setLoopbackSourceId(sourceId);
	}
	
	/**
	 * bindkey is only logged. The loopback slot is cleared whatever id it holds, and capture stops
	 * without being re-initialised; a later connected call state restarts it.
	 */
	public void handleAudioStreamReleased(String bindkey){
		L.i(TAG, "AudioHandler handleAudioStreamReleased sourceId = " + bindkey);
        mPlayer.setLoopbackSourceId(null);
        mCapture.stopCapture();
	}
	
	/**
	 * Each kind holds one id, so a new stream of the same kind replaces the previous one. Example:
	 * key 2 sets the content slot, while key 0 or 1 sets the people slot.
	 */
	public void handleAudioStreamReceived(String sourceId, int sourceKey){
		L.i(TAG, "AudioHandler handleAudioStreamReceived sourceId = " + sourceId + ", sourceKey = " + sourceKey);
		// source key 2 is the content stream, everything else is people
		if(sourceKey == 2){
			mPlayer.setContentSourceId(sourceId);
		}else{
			mPlayer.setPeopleSourceId(sourceId);
		}
	}
		
	/**
	 * sourceId is only logged: the slot chosen by sourceKey is cleared even if it holds a
	 * different stream's id.
	 */
	public void handleAudioStreamRemoved(String sourceId, int sourceKey){
		L.i(TAG, "AudioHandler handleAudioStreamRemoved sourceId = " + sourceId);
		if (sourceKey == 2) {
			mPlayer.setContentSourceId(null);
		} else {
			mPlayer.setPeopleSourceId(null);
		}

	}
	
	/**
	 * Stores the flag that isMuteOutput returns, which the focus-loss path saves before muting.
	 */
	public void setSpeakerMute(boolean flag) {
	    mMuteOutput = flag;
	    if (mPlayer != null) {
	        mPlayer.setMute(flag);
	    }
	}
	
	public void setMicmute(boolean flag){
		mMuteInput = flag;
		mCapture.setMute(flag);
	}
	
	public boolean isMuteOutput() {
	    return mMuteOutput; 
	}
	
	/**
	 * @param speakerOn if true, route playback to the speakerphone
	 */
	public void switchSpeakerOnMode(boolean speakerOn) {
		// The direct setSpeakerphoneOn call can be undone by resumeAudioState. Example: with a
		// wired headset connected, speakerOn true turns the speaker on here, then resumeAudioState
		// turns it off.
		L.i(TAG, "switchSpeakerOnMode isSpeakerphoneOn: " + mAudioManager.isSpeakerphoneOn() + ", flag: " + speakerOn);

		// earphone mode is the inverse of the speakerphone flag
		mEarphoneMode = !speakerOn;
		if(mAudioManager.isSpeakerphoneOn() != speakerOn){			
			mAudioManager.setSpeakerphoneOn(speakerOn);
		}
		resumeAudioState();
	}

	/**
	 * Picks output by priority: a connected Bluetooth headset wins, then a wired headset, then
	 * mEarphoneMode (earpiece if true, speaker if false). Synchronized because headset callbacks,
	 * focus gain and public callers all reach it.
	 */
	public synchronized void resumeAudioState(){
		L.i(TAG, "resumeAudioState: bluetooth: " + mHeadsetManager.isBTHeadsetConnected()
				+ ", a2dp: " + mHeadsetManager.isBTA2DPConnected() 
				+ ", wired headset: " + mHeadsetManager.isWiredHeadsetConnected());
		
		L.i(TAG, "resumeAudioState: ------0 before setMode, mode: " + mAudioManager.getMode());
		// The Bluetooth path keeps MODE_NORMAL and turns SCO on with the speaker off. Every other
		// path turns SCO off and ends in MODE_IN_COMMUNICATION.
		if(mHeadsetManager.isBTHeadsetConnected()){
			//if bluetooth sco connected, use bluetooth sco
			mAudioManager.setMode(AudioManager.MODE_NORMAL);
			
			L.i(TAG, "resumeAudioState: before setBluetoothOn, bluetoothScoOn: " 
					+ mAudioManager.isBluetoothScoOn());
			mHeadsetManager.setBluetoothOn(true);
			
			L.i(TAG, "resumeAudioState: before setSpeakerphoneOn, speakerOn: " + mAudioManager.isSpeakerphoneOn());
			mAudioManager.setSpeakerphoneOn(false);
			
		}else{
			mHeadsetManager.setBluetoothOn(false);
			L.i(TAG, "resumeAudioState: before setSpeakerphoneOn, speakerOn: " + mAudioManager.isSpeakerphoneOn());
			if(mHeadsetManager.isWiredHeadsetConnected()){
				mAudioManager.setSpeakerphoneOn(false);
			}else{
				
				L.i(TAG, "------1 mEarphoneMode: :" + mEarphoneMode);
				if (mEarphoneMode) {
					L.i(TAG, "------1.1 isSpeakerphoneOn: :" + mAudioManager.isSpeakerphoneOn() );
					mAudioManager.setSpeakerphoneOn(false);
					L.i(TAG, "------1.2 isSpeakerphoneOn: :" + mAudioManager.isSpeakerphoneOn() );
				} else {
					L.i(TAG, "------1.3 isSpeakerphoneOn: :" + mAudioManager.isSpeakerphoneOn() );
					mAudioManager.setSpeakerphoneOn(true);
					L.i(TAG, "------1.4 isSpeakerphoneOn: :" + mAudioManager.isSpeakerphoneOn() );
				}
				
			}
			L.i(TAG, "------2 resumeAudioState: before setMode, mode: " + mAudioManager.getMode());
			mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
			L.i(TAG, "------3 resumeAudioState: before setMode, mode: " + mAudioManager.getMode());
		}
		L.i(TAG, "resumeAudioState: after setMode, mode: " + mAudioManager.getMode());

	}
	
	public boolean isAudioEnable(){
		return mCapture.isAudioEnable();
	}
	
	/**
	 * A2DP is not counted here, only the Bluetooth headset profile and wired headsets.
	 */
	public boolean isHeadsetOrBtConnected(){
		return  mHeadsetManager.isBTHeadsetConnected() || mHeadsetManager.isWiredHeadsetConnected();
		
	}

	@Override
	public void onHeadsetStateChanged(int headsetType, int newState) {
		L.i(TAG, "onHeadsetStateChanged type: " + headsetType + ", state: " + newState);
		resumeAudioState();
	}

	@Override
	public void onAudioFocusStateChanged(int focusChange) {
		// Transient and permanent loss are handled alike: output is muted once and the prior state
		// is remembered. Ducking changes nothing.
		if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
			L.i(TAG, "onAudioFocusChange: loss transient!");
            if (!mFocusLoss) {
            	mFocusLoss = true;
            	mAudioMuteBeforeFocusLoss = isMuteOutput();
            	setSpeakerMute(true);
            }
            
		} else if(focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK){
			L.i(TAG, "onAudioFocusChange: loss transient can duck! do nothing");
		} else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
			L.i(TAG, "onAudioFocusChange: gain focus!");
			// Example: if the user had muted output before a transient loss, the saved flag is
			// true, so output stays muted after gain while routing is still re-applied.
			if (mFocusLoss) {
				mFocusLoss = false;
				if (!mAudioMuteBeforeFocusLoss) {
					setSpeakerMute(false);
				}
				resumeAudioState();
			}
			
		} else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
			L.i(TAG, "onAudioFocusChange: loss focus!");
			if (!mFocusLoss) {
				mFocusLoss = true;
				mAudioMuteBeforeFocusLoss = isMuteOutput();
				setSpeakerMute(true);
			}
		
		}
		
		L.i(TAG, "onAudioFocusChange: done! mFocusLoss is " + mFocusLoss);
	}

}
