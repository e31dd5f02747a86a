/*
 * Drives a train of attached vans across the landscape through per-frame tick calls and a small
 * integer state. In state 0, tick moves speed toward targetVx, moves x, calls exited once the
 * train passes a border, and plays wheel knocks; in other states this class only counts down
 * timers. Reaching preciseStopX sets state 3 and arms startIgnitionTimer, whose expiry calls
 * ignite, which sets state 4 and arms startTimer, whose expiry calls start. A tap either starts
 * the train or brakes it to zero, after which state 1 and manualStopTimeout schedule a restart.
 */
package yo.lib.gl.town.train;

import java.util.ArrayList;

import k.a.t.c_2;

import kotlin.jvm.internal.Intrinsics;

import rs.lib.mp.a;
import rs.lib.mp.g0.b_2;
import rs.lib.mp.g0.n;
import rs.lib.util.d_2;

import yo.lib.gl.stage.landscape.LandPart;
import yo.lib.gl.stage.landscape.LandscapeView;
import yo.lib.gl.town.vehicle.Vehicle;

public class Train extends Vehicle {
    /**
     * Length from x to the far end of the last van, set by attachVan; it stays 0 until a van is
     * attached.
     */
    private float endX;
    private final String type;
    /**
     * A value of 0 means no knock time has been recorded yet.
     */
    private long lastKnockTimestamp;
    private final c_2<Boolean> onBoostSteamChange;
    /**
     * NaN means there is no stop target; tickSpeed resets it to NaN on arrival.
     */
    private float preciseStopX;
    /**
     * Set by a braking tap and consumed when speed reaches zero, where it arms the long restart
     * timer.
     */
    private boolean manualStopping;
    /**
     * The countdown timers use -1 to mean idle.
     */
    private long startTimer;
    private long startIgnitionTimer;
    private long releasingBoostSteamTimer;
    private boolean releasingBoostSteam;
    private long manualStopTimeout;
    private long stationStopTimeout;
    private long steamIgnitionTimeout;
    private long releasingBoostSteamTimeout;
    private final ArrayList<Van> vans;

    public Train(LandscapeView landscapeView, String type) {
        super(landscapeView, new b_2());
        Intrinsics.checkNotNullParameter(landscapeView, "landscapeView");
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.onBoostSteamChange = new c_2<>();
        this.preciseStopX = Float.NaN;
        this.startTimer = -1L;
        this.startIgnitionTimer = -1L;
        this.releasingBoostSteamTimer = -1L;
        this.manualStopTimeout = 60000L;
        this.stationStopTimeout = 3000L;
        this.steamIgnitionTimeout = 2000L;
        this.releasingBoostSteamTimeout = 4000L;
        this.vans = new ArrayList<>();

        // ax starts at 0.0001 per landscape vector-scale unit and is saved as preferredAx, which
        // start() restores after a tap has changed ax.
        this.setAx(this.getLandscapeVectorScale() * 0.0001f);
        this.setPreferredAx(this.getAx());
        this.setInteractive(true);
        this.setFlipX(true);
        this.setSoundFadeDistance(this.getLandscapeVectorScale() * 1500);
    }

    /**
     * Sends boost steam for 4000 ms, arms startTimer with steamIgnitionTimeout (2000 ms by
     * default) and enters state 4, where tick counts startTimer down and then calls start().
     */
    private final void ignite() {
        this.startIgnitionTimer = -1L;
        this.releaseBoostStream(4000L);
        this.startTimer = this.steamIgnitionTimeout;
        this.setState(4);
    }

    /**
     * onBoostSteamChange.f is called only when the value changes, so repeated true calls fire it
     * once, but every true call restarts the countdown from releasingBoostSteamTimeout.
     */
    private final void setReleasingBoostSteam(boolean value) {
        if (this.releasingBoostSteam != value) {
            this.releasingBoostSteam = value;
            this.onBoostSteamChange.f(value);
        }
        if (value) {
            this.releasingBoostSteamTimer = this.releasingBoostSteamTimeout;
        }
    }

    private final void startWheelKnockSound() {
        // Requires landscapeView.land and the stage sound pool; if either is null this throws
        // IllegalStateException out of tick.
        LandscapeView landscapeView = this.landscapeView;
        LandPart land = landscapeView.land;
        if (land == null) {
            throw new IllegalStateException("Required value was null.");
        }
        rs.lib.mp.t.c.b_2 soundPool = landscapeView.getYostage().getSoundPool();
        if (soundPool == null) {
            throw new IllegalStateException("Required value was null.");
        }
        // Direction 1 gives edges x and x+endX, direction 2 gives x-endX and x, and any other
        // value gives x-endX and x+endX.
        float leftEdge = this.getDirection() == 1 ? this.getX() : this.getX() - this.endX;
        float rightEdge = this.getDirection() == 2 ? this.getX() : this.getX() + this.endX;
        float pan;
        // With land width 1000: leftEdge 700 gives pan 0.4, rightEdge 300 gives -0.4, a train
        // across the middle 0. Pan can leave -1..1.
        if (leftEdge > land.getWidth() / 2) {
            pan = leftEdge / land.getWidth();
            pan = pan * 2 - 1;
        } else if (rightEdge < land.getWidth() / 2) {
            pan = rightEdge / land.getWidth();
            pan = pan * 2 - 1;
        } else {
            pan = 0.0F;
        }

        float maxKnockSpeed = this.landscapeView.getVectorScale() * 0.05F;
        float maxVolume = 0.2f * d_2.c(this.vx, 0.0F, maxKnockSpeed, 0.0F, 1.0F);
        float leftFadeEnd = 0 - this.getSoundFadeDistance() / 2;
        // Volume comes from three d_2.c calls: vx against maxKnockSpeed, then rightEdge against
        // the span from half soundFadeDistance left of 0 up to 0, then leftEdge against the span
        // from the land width to half soundFadeDistance past it.
        float leftVolume = d_2.c(rightEdge, leftFadeEnd, 0.0F, 0.0F, maxVolume);
        float rightFadeStart = land.getWidth();
        float rightFadeEnd = land.getWidth() + this.getSoundFadeDistance() / 2;
        float volume = d_2.c(leftEdge, rightFadeStart, rightFadeEnd, leftVolume, 0.0F);
        soundPool.u("train/wheel_knock.mp3", volume, pan);
    }

    /**
     * The first call only records the time; after that a knock plays at most once every 2000 units
     * of a.d() and only while vx is above 0.
     */
    private final void tickKnockSound() {
        long t = a.d();
        if (this.lastKnockTimestamp == 0L) {
            this.lastKnockTimestamp = t;
        }

        if (t > this.lastKnockTimestamp + 2000L) {
            if (this.vx > 0.0F) {
                this.startWheelKnockSound();
            }

            this.lastKnockTimestamp = t;
        }

    }

    private final void tickMotion(long deltaMs) {
        // vx is per millisecond: vx 0.05 over a 16 ms tick moves x by 0.8 in the sign's direction.
        this.setX(this.getX() + this.vx * deltaMs * this.getDirectionSign());
    }

    private final void tickSpeed(long deltaMs) {
        float ax = this.getAx();
        if (!Float.isNaN(this.preciseStopX)) {
            float distToStop = (this.preciseStopX - this.getX()) * this.getDirectionSign();
            if (distToStop > 0.0F) {
                // Brake harder when the regular deceleration would overshoot the stop point
                if (distToStop < this.vx * this.vx / ax / 2.0F) {
                    ax = this.vx * this.vx / distToStop / 2.0F;
                    this.setTargetVx(this.getLandscapeVectorScale() * 10.0F / 1000L);
                    if (!this.releasingBoostSteam) {
                        this.releaseBoostStream(500L);
                    }
                }
            } else {
                // Reaching or passing the stop point snaps x onto it, dropping any overshoot;
                // state 3 and stationStopTimeout (3000 ms by default) then start the ignition
                // countdown in tick.
                this.setX(this.preciseStopX);
                this.vx = 0.0F;
                this.setTargetVx(0.0F);
                this.preciseStopX = Float.NaN;
                this.setState(3);
                this.startIgnitionTimer = this.stationStopTimeout;
            }
        }

        if (!Float.isNaN(getTargetVx()) && this.vx != getTargetVx()) {
            if (!(this.vx < getTargetVx())) {
                ax = -ax;
            }

            float step = ax * deltaMs;
            boolean accelerating = ax > 0.0F;
            boolean belowTarget = getTargetVx() - (this.vx + step) > 0.0F;

            // A step that would reach or pass the target clamps vx to it: for target 0.2, vx 0.19
            // and step 0.02, 0.2-0.21 is negative, so vx becomes exactly 0.2.
            if (accelerating == belowTarget) {
                this.vx += step;
            } else {
                this.vx = getTargetVx();
                if (getTargetVx() == 0.0F) {
                    this.setState(1);
                    if (this.manualStopping) {
                        this.manualStopping = false;
                        // After a tap-requested stop, tick calls start() once manualStopTimeout
                        // (60000 ms by default) has elapsed.
                        this.startTimer = this.manualStopTimeout;
                    }
                }
            }
        }

    }

    public final void attachVan(Van newVan) {
        Intrinsics.checkNotNullParameter(newVan, "newVan");
        float total = 0.0F;
        for (Van van : this.vans) {
            total += van.getAttachX();
        }

        // Vans line up end to end from 0: with attachX values 100 and 80 already attached, a third
        // van with 90 goes at 180, and endX becomes 270.
        newVan.setX(total);
        newVan.attached();
        this.getContainer().addChild(newVan);
        this.vans.add(newVan);
        this.endX = total + newVan.getAttachX();
    }

    protected void doTap(n e) {
        Intrinsics.checkNotNullParameter(e, "e");
        super.doTap(e);
        this.manualStopping = false;
        if (this.getTargetVx() == 0.0F) {
            this.start();
            this.releaseBoostStream(4000L);
        } else {
            // Braking ax is max(0.0001·scale, vx²/(2·50·scale)). With scale 1 and vx 0.2 that is
            // 0.0004, which stops the train in 50 units. This ax persists until start() restores
            // preferredAx.
            float minAx = this.getLandscapeVectorScale() * 1.0E-4F;
            float maxDist = this.getLandscapeVectorScale() * 50;
            float acc = Math.max(minAx, this.vx * this.vx / maxDist / 2.0F);
            this.setAx(acc);
            this.setTargetVx(0.0F);
            this.manualStopping = true;
            // Steam is released only above 0.12 speed per vector-scale unit.
            if (Math.abs(this.vx / this.getLandscapeVectorScale()) > 0.12) {
                this.releaseBoostStream(500L);
            }
        }
    }

    public int getDirection() {
        return super.getDirection();
    }

    public final c_2<Boolean> getOnBoostSteamChange() {
        return this.onBoostSteamChange;
    }

    public final float getPreciseStopX() {
        return this.preciseStopX;
    }

    public final boolean getReleasingBoostSteam() {
        return this.releasingBoostSteam;
    }

    public int getState() {
        return super.getState();
    }

    public final long getStationStopTimeout() {
        return this.stationStopTimeout;
    }

    public final long getSteamIgnitionTimeout() {
        return this.steamIgnitionTimeout;
    }

    public final String getType() {
        return this.type;
    }

    public final boolean isStopped() {
        // State 4 (ignition) does not count as stopped.
        return this.getState() == 3 || this.getState() == 1;
    }

    public final void releaseBoostStream(long releasingBoostSteamTimeout) {
        // The duration is stored first because setReleasingBoostSteam copies it into the
        // countdown; a later call replaces the remaining time rather than adding to it.
        this.releasingBoostSteamTimeout = releasingBoostSteamTimeout;
        this.setReleasingBoostSteam(true);
    }

    public void setDirection(int direction) {
        super.setDirection(direction);
        for (Van van : this.vans) {
            van.directionChange();
        }

    }

    public final void setPreciseStopX(float preciseStopX) {
        this.preciseStopX = preciseStopX;
    }

    public void setState(int state) {
        super.setState(state);
        // Entering state 0 cancels a pending restart and a pending ignition.
        if (state == 0) {
            this.startTimer = -1L;
            this.startIgnitionTimer = -1L;
            // Clearing this prevents a later zero-speed arrival from arming the 60-second restart
            // meant for a tap.
            this.manualStopping = false;
        }

    }

    public final void setStationStopTimeout(long stationStopTimeout) {
        this.stationStopTimeout = stationStopTimeout;
    }

    public final void setSteamIgnitionTimeout(long steamIgnitionTimeout) {
        this.steamIgnitionTimeout = steamIgnitionTimeout;
    }

    public void start() {
        super.start();
        this.setAx(this.getPreferredAx());
        this.setTargetVx(this.preferredVx);
    }

    public void stop() {
        super.stop();
        this.setTargetVx(0.0F);
    }

    public void tick(long deltaMs) {
        super.tick(deltaMs);
        // Boost steam counts down in every state.
        if (this.releasingBoostSteamTimer != -1L) {
            this.releasingBoostSteamTimer -= deltaMs;
            if (this.releasingBoostSteamTimer < 0L) {
                this.releasingBoostSteamTimer = -1L;
                this.setReleasingBoostSteam(false);
            }
        }

        // The other timers count down only outside state 0; startTimer waits while
        // startIgnitionTimer runs.
        if (this.getState() == 0) {
            this.tickSpeed(deltaMs);
            // A stationary train neither moves, checks for exit, nor plays knocks this tick.
            if (this.vx == 0.0F) {
                return;
            }

            this.tickMotion(deltaMs);
            // Exit fires only when the far end has passed the border: x+endX left of the left
            // border in direction 1, or x-endX right of the right border in direction 2.
            if (this.getDirection() == 1 && this.getX() + this.endX < this.getLeftBorderX() || this.getDirection() == 2 && this.getX() - this.endX > this.getRightBorderX()) {
                this.exited();
            }

            this.tickKnockSound();
        } else {
            if (this.startIgnitionTimer != -1L) {
                this.startIgnitionTimer -= deltaMs;
                if (this.startIgnitionTimer < 0L) {
                    // Set to idle before ignite() arms startTimer, so startTimer begins counting
                    // on the next tick.
                    this.startIgnitionTimer = -1L;
                    this.ignite();
                }
            } else if (this.startTimer != -1L) {
                this.startTimer -= deltaMs;
                if (this.startTimer < 0L) {
                    this.startTimer = -1L;
                    this.start();
                }
            }
        }

    }

    protected void doUpdateLight() {
    }
}
