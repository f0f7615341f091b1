/*
 * Backend stand-in (see Backend): the services of 信息查询 (the query screens).
 */
package backend;

class QueryModule implements Backend.Module {

    @Override
    public void register(Backend backend) {
    }
}
