package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.selnoto.islanddefence.IslandDefenceGame;

import org.junit.Test;

/**
 * The start command: plays the steps given as -Dsteps="wait 2; touch 630 150; ..." on the game
 * started on the stand-in device, then prints the mission status, the money and the settings file.
 * Steps: wait S, touch X Y, hold X Y S, back, pause, resume, rotate, restart. Once the activity
 * has finished, only restart runs: the game starts anew on the same device and its storage.
 */
public class Start extends Device {
    @Test
    public void play() {
        start();
        for (String step : System.getProperty("steps", "wait 2").split(";")) {
            String[] words = step.trim().split("\\s+");
            if ((activity.isFinishing() && !words[0].equals("restart")) || words[0].isEmpty()) {
                continue;
            }
            System.out.println("> " + step.trim());
            switch (words[0]) {
                case "wait": waitSeconds(Float.parseFloat(words[1])); break;
                case "touch": touch(Integer.parseInt(words[1]), Integer.parseInt(words[2])); break;
                case "hold": hold(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Float.parseFloat(words[3])); break;
                case "back": back(); break;
                case "pause": pause(); break;
                case "resume": resume(); break;
                case "rotate": rotate(); break;
                case "restart": restart(); break;
                default: throw new IllegalArgumentException("unknown step: " + step);
            }
        }
        if (activity.isFinishing()) {
            System.out.println("The activity has finished.");
        }
        IslandDefenceGame game = (IslandDefenceGame) listener();
        System.out.println("Mission status: " + game.getMissionStatus());
        System.out.println("Money: " + game.getProgress().getMoney());
        FileHandle storage = Gdx.files.external("data/islanddefence/storage.xml");
        System.out.println("storage.xml: " + (storage.exists() ? storage.readString() : "(none)"));
    }
}
