/*
 * Backend stand-in (see Backend): the services of 任务地图 (the map screen): what lies around a point.
 */
package backend;

class MapModule implements Backend.Module {

    @Override
    public void register(Backend backend) {
    }
}
