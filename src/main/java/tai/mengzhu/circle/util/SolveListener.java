/*
 * Callback through which ShuduView reports a solved state to ShuduActivity.
 */
package tai.mengzhu.circle.util;

public interface SolveListener {
    /**
     * Only true makes ShuduActivity save the result and stop its clock.
     */
    void onSolved(boolean finish);
}
