/*
 * Checks the result screen after a won and a lost mission: the reward table, the money it credits,
 * the saved level and the buttons. Both tests reach it from a fresh start, where the money is 100,
 * through a one-shot end on level 3 or 4 followed by 5 s of waiting.
 */
package com.selnoto.islanddefence.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.selnoto.islanddefence.Pair;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ResultTest extends GameTest {
    /**
     * Puts a font on the result screen that notes what the reward table writes.
     */
    private List<String> recordTable(MissionResultScreen result) throws ReflectiveOperationException {
        // The anonymous font captures this list, so every string drawn after the swap lands in it.
        List<String> written = new ArrayList<String>();
        Field font = MissionResultScreen.class.getDeclaredField("textFont");
        font.setAccessible(true);
        // Swapping the private font by reflection sends the screen's later draws through this
        // subclass, which still draws through super.
        font.set(result, new BitmapFont(true) {
            @Override
            public TextBounds draw(SpriteBatch batch, CharSequence text, float x, float y) {
                written.add(text.toString());
                return super.draw(batch, text, x, y);
            }
        });
        return written;
    }

    @Test
    public void successCreditsTheRewardsOnceAndOpensTheNextBriefing() throws Exception {
        start();
        battle(3);
        fire();
        waitSeconds(5);
        MissionResultScreen result = (MissionResultScreen) screen();
        List<String> table = recordTable(result);
        // The table is not drawn on the first frame; after 5 s more it is.
        frame();
        assertTrue(table.isEmpty());
        waitSeconds(5);
        table.clear();
        frame();
        // The 1,000 mission award plus the 200 bonus gives 1,200, credited onto the starting 100
        // for 1300.
        assertTrue(table.containsAll(List.of("Mission award", "1,000", "1x", "200", "Total award", "1,200")));
        assertEquals(100 + 1000 + 200, game().getProgress().getMoney());
        assertEquals(1300, (int) game().getSettings().getInt("money", 0));
        // Pause and resume must not credit the award again.
        pause();
        resume();
        assertEquals(1300, game().getProgress().getMoney());
        // Winning level 3 moves both the level and the passed count to 4.
        assertEquals(4, (int) game().getSettings().getInt("level", 0));
        assertEquals(4, (int) game().getSettings().getInt("mission_passed", 0));

        // The entry at y 200 opens the next level's briefing.
        touch(630, 200);
        waitSeconds(1.5f);
        BriefingScreen briefing = (BriefingScreen) screen();
        assertEquals(4, (int) briefing.levelId);
        assertTrue(briefing.levelDescription.startsWith("Convoy hunt."));
    }

    @Test
    public void failureOffersTryAgainWithoutReward() {
        start();
        battle(4);
        fire();
        waitSeconds(5);
        MissionResultScreen result = (MissionResultScreen) screen();
        Array<?> buttons = result.buttons;
        String[] labels = {"Try Again", "Upgrades", "Menu"};
        for (int i = 0; i < labels.length; i++) {
            // Each button is a Pair whose first item is its label, in this order.
            assertEquals(labels[i], ((Pair) buttons.get(i)).getFirst());
        }
        assertEquals(100, game().getProgress().getMoney());
        // Try Again at y 200 goes straight to battle, keeping level 4 and the money at 100.
        touch(630, 200);
        waitSeconds(1.5f);
        assertTrue(screen() instanceof GameScreen);
        assertEquals(4, (int) game().getSettings().getInt("level", 0));
    }
}
