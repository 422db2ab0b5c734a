// Stand-in for Skeleton (com.ethanhua.skeleton), written from the app's calls:
// a placeholder shown while content loads (the app only declares a field of this type).
package com.ethanhua.skeleton;

public interface SkeletonScreen {

    void show();

    void hide();
}
