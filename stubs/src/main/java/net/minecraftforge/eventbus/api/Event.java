// Stand-in for Forge: an event; a cancelable one keeps its flag.
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;

    public boolean isCancelable() {
        return false;
    }

    public boolean isCanceled() {
        return this.canceled;
    }

    public void setCanceled(boolean canceled) {
        if (!this.isCancelable()) {
            throw new UnsupportedOperationException(this.getClass().getSimpleName() + " is not cancelable");
        }
        this.canceled = canceled;
    }
}
