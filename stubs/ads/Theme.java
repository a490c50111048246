// Stand-in for the ad network's SDK (see README): the colour scheme of a banner.
package ads;

public enum Theme {
    Dark(0),
    Light(1);

    private final int value;

    Theme(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    static Theme fromValue(int value) {
        return value == Dark.value ? Dark : Light;
    }
}
