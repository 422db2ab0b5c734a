// Stand-in for AnyPermission (per.goweii.anypermission), written from the app's calls:
// told whether the requested permission ended up granted.
package per.goweii.anypermission;

public interface RequestListener {

    void onSuccess();

    void onFailed();
}
