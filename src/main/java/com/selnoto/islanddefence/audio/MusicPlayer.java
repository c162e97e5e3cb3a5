/*
 * BaseGame drives it in order: stop, load, setLooping, then play once isLoaded is true.
 */
package com.selnoto.islanddefence.audio;

/**
 * Plays one music track at a time.
 */
public interface MusicPlayer {
    void load(String file);
    void play();
    void pause();
    void stop();
    void setLooping(boolean looping);
    void setVolume(float volume);
    boolean isPlaying();
    boolean isLoaded();
}
