package dev.mme.utils;

/**
 * A value with an on/off flag, as the config files store it.
 */
public class TogglePair<T> {
    /**
     * Both values are mutable in place, so a pair read from a file can be toggled and written
     * back.
     */
    private T data;
    private boolean active;

    public TogglePair(T data, boolean active) {
        this.data = data;
        this.active = active;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
