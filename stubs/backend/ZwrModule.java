/*
 * Backend stand-in (see Backend): the services of 重污染天气应急 (ZWRYJ) and 攻坚任务核查 (ZWRJG).
 */
package backend;

class ZwrModule implements Backend.Module {

    @Override
    public void register(Backend backend) {
    }
}
