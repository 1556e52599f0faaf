package com.sunday.eventbus;

/**
 * Stand-in for the sunday event-bus helper's event: data plus an int or string tag.
 */
public class SDBaseEvent {
    private final Object data;
    private int tagInt;
    private String tagString = ""; // never null, so a switch on it is safe for int-tagged events

    public SDBaseEvent(Object data, int tagInt) {
        this.data = data;
        this.tagInt = tagInt;
    }

    public SDBaseEvent(Object data, String tagString) {
        this.data = data;
        this.tagString = tagString;
    }

    public Object getData() {
        return data;
    }

    public int getTagInt() {
        return tagInt;
    }

    public String getTagString() {
        return tagString;
    }
}
