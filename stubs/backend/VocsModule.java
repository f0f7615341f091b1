/*
 * Backend stand-in (see Backend): the services of VOCs专项 (VOCS), its 治理措施, and 承诺 (CNJY).
 */
package backend;

class VocsModule implements Backend.Module {

    @Override
    public void register(Backend backend) {
    }
}
