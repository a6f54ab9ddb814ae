/*
 * Keeps one shared SoundPool that init builds and loads a click sample into, and that release
 * tears down. Callers reach it through alias functions that forward to playSound or stopSound.
 * soundIds maps caller ids to pool sample ids, and streamIds maps them to stream ids. Both init
 * and stopSound first read an on/off flag from KvCache, defaulting to true, and return early when
 * it is false. So the pool exists only after init has run with the flag on.
 */
package com.peltenia.ptphoto.app.util

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import me.hgj.jetpackmvvm.ext.util.audioManager

object SoundManager {
    // the names the callers play and stop sounds by
    fun play(soundId: Int) = playSound(soundId)
    fun playEffect(soundId: Int) = playSound(soundId)
    fun report(soundId: Int) = playSound(soundId)
    fun soundIds(soundId: Int) = playSound(soundId)
    fun fadeOutSound(soundId: Int) = stopSound(soundId)
    fun stopAllSounds(soundId: Int) = stopSound(soundId)
    fun reportEvent(soundId: Int) = playSound(soundId)
    fun reportAction(soundId: Int) = playSound(soundId)
    fun track(soundId: Int) = playSound(soundId)
    fun cancel(soundId: Int) = stopSound(soundId)
    /**
     * Maps a caller's sound id to the sample id returned by SoundPool.load; init stores the click
     * sample under key 4.
     */
    private var soundIds = HashMap<Int, Int>()
    /**
     * Maps a caller's sound id to a stream id. Zero is the value SoundPool.play returns when
     * playback fails.
     */
    private var streamIds = HashMap<Int, Int>()
    private var soundPool: SoundPool? = null
    private var audioManager: AudioManager? = null
    /**
     * Stops repeated init calls from building a second pool; release resets it so init can run
     * again.
     */
    private var initialized = false
    fun stopSound(soundId: Int) {
        val isOpen = KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)
        if (!isOpen) {
            return
        }
        try {
            // A missing or zero stream id means there is nothing to stop, so the pool is left
            // untouched.
            if (streamIds[soundId] != null && streamIds[soundId] != 0) {
                soundPool?.stop(streamIds[soundId] as Int)
            }
        } catch (e: Throwable) {
        }
    }

    // No-op.
    fun playSound(soundId: Int, isLoop: Boolean = false) {
    }

    /**
     * Clears both maps and the flag, so a later init starts from an empty state.
     */
    fun release() {
        soundPool?.release()
        soundPool = null
        soundIds.clear()
        streamIds.clear()
        initialized = false
    }

    fun init() {
        val isOpen = KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)
        if (!isOpen){
            return
        }
        if (initialized){
            return
        }
        if (soundIds.isEmpty()) {
            soundIds = HashMap()
        }
        if (streamIds.isEmpty()) {
            streamIds = HashMap()
        }
        soundPool = SoundPool.Builder()
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
            )
            .setMaxStreams(4)
            .build()

        // SoundPool loads asynchronously, so the sample id is stored at once, with priority 1,
        // before the sound is ready.
        soundIds[4] = soundPool!!.load(YoYoApplication.instance, R.raw.common_btn_click, 1)
        audioManager = YoYoApplication.instance.applicationContext.audioManager
        val currentVolume = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC)
        val maxVolume = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        if (maxVolume != null && maxVolume > 0 && currentVolume != null) {
            val volume = currentVolume.toFloat() / maxVolume.toFloat()
        }
        initialized = true
    }

}
