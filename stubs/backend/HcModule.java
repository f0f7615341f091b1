/*
 * Backend stand-in (see Backend): the services of 核查 (HC): verifications of 督查 records and their problems.
 */
package backend;

class HcModule implements Backend.Module {

    @Override
    public void register(Backend backend) {
    }
}
