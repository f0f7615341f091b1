/*
 * Backend stand-in (see Backend): the services of 工作 (Work): work course, car use and evaluation, feedback.
 */
package backend;

class WorkModule implements Backend.Module {

    @Override
    public void register(Backend backend) {
    }
}
