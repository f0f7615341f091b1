/*
 * Backend stand-in (see Backend): the services of 督查 (DC): tasks, inspections, problems.
 */
package backend;

class DcModule implements Backend.Module {

    @Override
    public void register(Backend backend) {
    }
}
