/*
 * Backend stand-in (see Backend): the services of 碳排放 (TPF) and 碳排放整改核查 (TPFZGHC).
 */
package backend;

class TpfModule implements Backend.Module {

    @Override
    public void register(Backend backend) {
    }
}
