/*
 * Models one shell from launch to the end of its impact effect. launch turns the elevation into a
 * ballistic factor and a flight delay. update counts the delay down, then asks the TargetFinder
 * once for a ship at the impact point and chooses boom or splash. draw plays that effect each
 * frame, turning a finished boom into looping smoke that lasts until the hit ship is destroyed.
 * The shell stays active while in flight or while an effect runs.
 */
package com.selnoto.islanddefence.battle;

import com.badlogic.gdx.utils.Pool.Poolable;
import com.selnoto.islanddefence.util.GameMath;

public class Shell implements Poolable {
    public Shell(TargetFinder targetFinder) {
        this.targetFinder = targetFinder;
        delay = 0.0F;
    }

    // Ballistic value for an elevation given in degrees
    public static float trajectoryFactor(float angle) {
        float sine = (float) Math.sin(angle / 180F * Math.PI);
        // E.g. 30° gives sin 0.5 and 0.5 × 520² × 0.5 / 30 ≈ 2253; at 0° it divides zero by zero
        // and gives NaN.
        return (sine * (MUZZLE_VELOCITY * MUZZLE_VELOCITY * sine)) / angle;
    }
    
    private static float MUZZLE_VELOCITY = 520F;
    public float range;
    public float baseX;
    public float scale;
    public float travelX;
    public float shipOffset;
    public float time;
    public float progress;
    public boolean exploding;
    public ImpactType impact;
    private Ship hitShip;
    private TargetFinder targetFinder;
    public float delay;

    public void launch(float offset, float angle) {
        // range holds this factor; the delay below uses the degrees, e.g. 20° gives 1.6 s.
        range = trajectoryFactor(angle);
        delay = 0.4F + 0.06F * angle;
        exploding = false;
        travelX = GameMath.slopeRange(range);
        scale = GameMath.displayRatio(range);
        baseX = (370F + offset) - GameMath.shellOffset(range);
    }

    public boolean isActive() {
        return delay > 0.0F || exploding;
    }

    public void draw(ExplosionEffects explosionEffects) {
        float x = baseX + GameMath.shellOffset(range);
        float y = GameMath.turretHeight(range);
        float shipShift = 0.0F;
        // Follows the change in the ship's getDistance value since impact, so smoke moves with the
        // ship.
        if(hitShip != null)
            shipShift = hitShip.getDistance() - shipOffset;
        // Smoke grows with progress, which update raises from 0 towards 1 over about 5 s.
        float smokeScale = scale * progress;
        if(exploding)
            switch(impact) {
                case AT_SPLASH:
                    exploding = explosionEffects.drawSplash(x, y, time, scale, range);
                    break;
                case AT_BOOM:
                    exploding = explosionEffects.drawBoom(x, y, time, scale, range);
                    explosionEffects.drawSmoke(x + shipShift, y, time, smokeScale, range);
                    if(!exploding) {
                        impact = ImpactType.AT_SMOKE;
                        // The smoke loop starts at a random offset in [0, 1) s, and isSmoking now
                        // reports true, which Cannon.isIdle waits for.
                        time = (float) Math.random();
                        exploding = true;
                    }
                    break;
                case AT_SMOKE:
                	// hitShip is set here, since AT_SMOKE is only reached from AT_BOOM, which
                	// needs a hit.
                	if (!hitShip.isDestroyed()) {
                		exploding = explosionEffects.drawSmoke(x + shipShift, y, time, smokeScale, range);
                	} else {
                		exploding = false;
                	}
                    break;
            }
    }

    public void update(float delta) {
        if(delay > 0.0F)
            delay -= delta;
        if(delay <= 0.0F)
            if(!exploding) {
                time = 0.0F;
                exploding = true;
                float x = baseX + GameMath.shellOffset(range);
                float y = GameMath.turretHeight(range);
                hitShip = targetFinder.findTarget(x, y, range);
                
                if(hitShip != null) {
                	shipOffset = hitShip.getDistance();
                	// After a hit range holds the lane value minus one, and draw places the
                	// effects from it.
                	range = hitShip.getLaneY() - 1;
                }
                impact = hitShip != null ? ImpactType.AT_BOOM : ImpactType.AT_SPLASH;
                progress = 0.0F;
            } else {
                time += delta;
                if(progress < 1.0F)
                    progress += delta / 5F;
            }
    }

    public boolean isSmoking() {
        return impact == ImpactType.AT_SMOKE;
    }

    @Override
    public void reset() {
        delay = 0.0F;
        exploding = false;
    }
}
