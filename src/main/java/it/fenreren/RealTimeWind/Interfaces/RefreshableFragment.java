/*
 * Lets a fragment report an identifying number and redraw its controls on request.
 */
package it.fenreren.RealTimeWind.Interfaces;

public interface RefreshableFragment {

    public int getFragmentID();

    public void updateControls();
}
