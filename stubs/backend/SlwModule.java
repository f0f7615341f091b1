/*
 * Backend stand-in (see Backend): the services of 散乱污专项 (SLW). Data: SLW in data/slw.json, one row a
 * site with its state ZT (see Records); tasks sent down have SJLY "RW", sites added on the spot "XJ".
 */
package backend;

class SlwModule implements Backend.Module {

    @Override
    public void register(Backend backend) {
        backend.on("GET_LIST_DJC_SLW", request -> list(request, Records.TODO));
        backend.on("GET_LIST_DQR_SLW", request -> list(request, Records.CONFIRM));
        backend.on("GET_LIST_YTH_SLW", request -> list(request, Records.BACK));
        backend.on("GET_LIST_YJC_SLW", request -> list(request, Records.DONE));
        backend.on("GET_DETAIL_SLW", request -> Records.detailByType(request, "SLW"));
        backend.on("SUBMIT_DATA_SLW", request -> Reply.ok(Records.save(request, "SLW", Records.CONFIRM)));
        backend.on("UPDATE_DATA_SLW", request -> Reply.ok(Records.save(request, "SLW", Records.CONFIRM)));
        backend.on("AFFIRM_DATA_SLW", request -> Records.setState(request, "SLW", request.get("xh"), Records.DONE));
    }

    private Object list(Request request, String state) {
        return Records.page(request, Records.rows(request.store(), "SLW", state), "WRYMC");
    }
}
