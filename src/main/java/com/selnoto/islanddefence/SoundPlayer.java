/*
 * Android MusicPlayer built on one MediaPlayer that plays files from the app's assets. Looping and
 * volume are kept in fields so they can be reapplied after load resets the player. play, pause and
 * stop check the playing state first, so repeated calls do nothing.
 */
package com.selnoto.islanddefence;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.selnoto.islanddefence.audio.MusicPlayer;

import java.io.FileNotFoundException;
import java.io.IOException;

public class SoundPlayer implements MusicPlayer
{
    private Context context = null;
    private MediaPlayer player = null;
    /**
     * Remembered so resetPlayer can restore it after reset.
     */
    private boolean looping;
    private float volume;
    private boolean loaded;

    public SoundPlayer(Context context)
    {
        this.context = context;

        player = new MediaPlayer();
        looping = false;
        volume = 1f;
        loaded = false;
    }

    private void resetPlayer()
    {
        player.reset();
        player.setLooping(looping);
        // Reapplies looping and volume right after reset, so they carry over to the next file.
        setVolume(volume);
    }

    @Override
    public void play() {
        // Starting is skipped while already playing, so calling play again does not restart the
        // track.
        if(player != null && !player.isPlaying())
        {
            player.start();
        }
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;
        // The same level is set on the left and right channels.
        player.setVolume(volume, volume);
    }

    /**
     * The player is reset first, so a new data source can be set on an already used player.
     * prepare runs synchronously. On failure the error is printed and loaded is false.
     */
    @Override
    public void load(String file) {
        resetPlayer();
        loaded = false;
        try {
            AssetFileDescriptor fileDescriptor =
                    context.getAssets().openFd(file);
            // The offset and length pick the asset's bytes out of the descriptor, because asset
            // files can sit inside a larger package file.
            player.setDataSource(fileDescriptor.getFileDescriptor(),
                    fileDescriptor.getStartOffset(),
                    fileDescriptor.getLength());
            // The descriptor is closed once the player has its source, before prepare.
            fileDescriptor.close();
            player.prepare();
            loaded = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
        player.setLooping(looping);
    }

    @Override
    public void pause() {
        if(player != null && player.isPlaying())
            player.pause();
    }

    @Override
    public void stop() {
        if(player != null && player.isPlaying())
            player.stop();
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }
}
