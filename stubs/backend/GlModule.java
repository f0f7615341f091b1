/*
 * Backend stand-in (see Backend): the services of 锅炉综合整治 (GL): enterprises and their boilers.
 */
package backend;

class GlModule implements Backend.Module {

    @Override
    public void register(Backend backend) {
    }
}
