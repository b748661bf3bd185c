// Stand-in for the Tapsell Plus ad SDK, which no registry here serves: the banner sizes used.
package ir.tapsell.plus;

public enum TapsellPlusBannerType {
    /**
     * The real SDK enum also offers larger banner sizes.
     */
    BANNER_320x50
}
