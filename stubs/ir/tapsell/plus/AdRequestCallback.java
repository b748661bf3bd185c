// Stand-in for the Tapsell Plus ad SDK, which no registry here serves: an ad request's answer.
package ir.tapsell.plus;

public interface AdRequestCallback {

    void response();

    void error(String message);
}
