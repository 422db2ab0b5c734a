// Stand-in for PickiT (com.hbisoft.pickit), written from the app's calls:
// progress and result of turning a picked Uri into a file path.
package com.hbisoft.pickit;

import java.util.ArrayList;

public interface PickiTCallbacks {

    /** The Uri could not be read in place; its content is being copied to a local file. */
    void PickiTonUriReturned();

    /** Copying starts. */
    void PickiTonStartListener();

    /** Copy progress, 0-100. */
    void PickiTonProgressUpdate(int progress);

    void PickiTonCompleteListener(String path, boolean wasDriveFile, boolean wasUnknownProvider, boolean wasSuccessful, String reason);

    void PickiTonMultipleCompleteListener(ArrayList<String> paths, boolean wasSuccessful, String reason);
}
