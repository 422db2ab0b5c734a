// Stand-in for AnyPermission (per.goweii.anypermission), written from the app's calls:
// a step the app runs before the request goes on (e.g. explaining why); it calls next() to go on
// or cancel() to stop.
package per.goweii.anypermission;

public interface OnPermissionProcess<T> {

    void process(T data, Processor processor);

    interface Processor {
        void next();

        void cancel();
    }
}
