// Stand-in for the ad network's SDK (see README): the ad units the app names; nothing is served.
package ads;

public enum AdUnit {
    sid1Unit01,
    sid1Unit02,
    sid1Inter01,
    sid3Unit01,
    sid3Unit02,
    sid3Inter01
}
