/*
 * Facade that creates one AudioHandler from the config and forwards mute, routing, call-state and
 * stream events to it. Releasing a stream also closes that handler, and the same handler instance
 * stays in use afterwards.
 */
package vulture.module.audio;

import android.content.Context;
import android.log.L;

public class AudioModule {
	
    private static final String TAG = "AudioModule";
    private Context mContext;
    private AudioHandler mAudioHandler;
    private final IAudioConfig mConfig;

    
    public AudioModule(Context context, IAudioConfig config){
    	this.mContext = context;
		this.mConfig = config;
        this.mAudioHandler = new AudioHandler(context, mConfig);
    }
    
    public boolean isMuteInput(){
        return mAudioHandler.isMuteInput();
    }

    public void setSpeakerMute(boolean flag) {
        mAudioHandler.setSpeakerMute(flag)	;
    }
    
    public void setMicMute(boolean flag) {
    	mAudioHandler.setMicmute(flag);
    }
    
	/**
	 * @param flag if true, route playback to the speakerphone
	 */
    public void switchSpeakerOnMode(boolean flag){
    	L.i(TAG, "switchSpeakerOnMode flag: " + flag);
		mAudioHandler.switchSpeakerOnMode(flag);
    }
    
    public void resumeAudioState(){
		mAudioHandler.resumeAudioState();
    }
    
    public boolean checkMicEnable(){
    	return mAudioHandler.isAudioEnable();
    }
    
    public boolean headsetOrBtConnected(){
    	return mAudioHandler.isHeadsetOrBtConnected();
    }
    
    public void handlerCallStateChanged(String callState) {
        mAudioHandler.handleCallStateChanged(callState);
    }

    /**
     * Starts from the fixed base value and ORs in 8 when AEC is enabled: 466 | 8 = 474. Otherwise
     * 466 is returned unchanged.
     */
    private int getAudioFeature() {
        
        int selectAudioFeature = 466;
        
        if (mConfig.isEnableAEC()) {
            // add the AEC feature bit
            selectAudioFeature |= 8;
        }
        
        L.i(TAG, "AudioModule.getAudioFeature audioFeature = " + selectAudioFeature);
        return selectAudioFeature;
    }
    
    
	/**
	 * Empty hook, protected so a subclass can override it; onAudioStreamRequested calls it before
	 * passing the stream to the handler.
	 */
	protected void sendAudioReadyMessage(){
	}
		
	protected void closeAudioHandler(){
		mAudioHandler.close();
	}
    
	public void onAudioStreamRequested(String bindKey){
		sendAudioReadyMessage();
		mAudioHandler.handleAudioStreamRequested(bindKey);
	}
	
	
	/**
	 * handleAudioStreamReleased drops only the loopback and capture. closeAudioHandler then also
	 * stops the player, resets the audio mode to normal and unregisters headset monitoring.
	 */
	public void onAudioStreamReleased(String bindKey){
		mAudioHandler.handleAudioStreamReleased(bindKey);
		closeAudioHandler();
	}
	
	public void onAudioStreamReceived(String bindKey, int sourceKey){
		mAudioHandler.handleAudioStreamReceived(bindKey, sourceKey);
	}
	
	public void onAudioStreamRemoved(String bindKey, int sourceKey){
		mAudioHandler.handleAudioStreamRemoved(bindKey, sourceKey);
	}
}
