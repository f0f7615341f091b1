/*
 * Backend stand-in (see Backend): the services of 党建 (Party): role, self-examination, study messages and comments.
 */
package backend;

class PartyModule implements Backend.Module {

    @Override
    public void register(Backend backend) {
    }
}
