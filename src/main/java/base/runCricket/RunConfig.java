/*
 * Holds the values read by FileCacheUtil.readConfig or set by SessionSetter; cacheDays defaults to
 * 30.
 */
package base.runCricket;

public final class RunConfig {
    protected String runCode;
    protected int cacheDays;
    protected int storeType;
    protected String did;
    protected String sid;
    protected String signature;
    protected String encodedJumble;
    protected int reserved;
    protected int version;
    protected int orientation;
    protected String device;
    protected String istcj;
    protected int istcjValue;
    protected int showTopBar;

    public RunConfig() {
        super();
        this.cacheDays = 30;
    }

    @Override
    public final String toString() {
        // Joins did and sid with a hyphen, for example "d1-s2". SessionSetter stores this as the
        // signature, and null fields appear as "null".
        return this.did + "-" + this.sid;
    }
}
