/*
 * Backend stand-in (see Backend): the services of 煤改电 (MGD) and 煤改气 (MGQ): villages and their households.
 */
package backend;

class MgdModule implements Backend.Module {

    @Override
    public void register(Backend backend) {
    }
}
