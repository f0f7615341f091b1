/*
 * Backend stand-in (see Backend): the services of 工业炉窑专项 (GYLY): enterprises and their furnaces.
 */
package backend;

class GylyModule implements Backend.Module {

    @Override
    public void register(Backend backend) {
    }
}
