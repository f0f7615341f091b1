/*
 * Builds the set of page fragments shown for one task type. A caller passes a TaskType and gets
 * back a fresh ArrayList, and the order of the adds fixes each fragment's index in that list.
 * Every fragment in it is a newly constructed instance, and no state is kept between calls, so two
 * calls never share fragment objects. DC yields five fragments and every other type yields four.
 * Each type's list follows the same order: task, then confirm, then back, then a closing list or
 * Yjc fragment, with DC inserting a save fragment second.
 */
package com.alrolix.supervise.gty.special201806.fragment

import androidx.fragment.app.Fragment

import com.alrolix.supervise.gty.special201806.fragment.dc.SuperviseBackFragment
import com.alrolix.supervise.gty.special201806.fragment.dc.SuperviseConfirmFragment
import com.alrolix.supervise.gty.special201806.fragment.dc.SuperviseSaveFragment
import com.alrolix.supervise.gty.special201806.fragment.dc.SuperviseTaskFragment
import com.alrolix.supervise.gty.special201806.fragment.dc.SupervisedCountListFragment
import com.alrolix.supervise.gty.special201806.fragment.gl.GlBackFragment
import com.alrolix.supervise.gty.special201806.fragment.gl.GlConfirmFragment
import com.alrolix.supervise.gty.special201806.fragment.gl.GlTaskFragment
import com.alrolix.supervise.gty.special201806.fragment.gl.GlYjcFragment
import com.alrolix.supervise.gty.special201806.fragment.gyly.GylyBackFragment
import com.alrolix.supervise.gty.special201806.fragment.gyly.GylyConfirmFragment
import com.alrolix.supervise.gty.special201806.fragment.gyly.GylyTaskFragment
import com.alrolix.supervise.gty.special201806.fragment.gyly.GylyYjcFragment
import com.alrolix.supervise.gty.special201806.fragment.hc.InspectBackFragment
import com.alrolix.supervise.gty.special201806.fragment.hc.InspectConfirmFragment
import com.alrolix.supervise.gty.special201806.fragment.hc.InspectTaskFragment
import com.alrolix.supervise.gty.special201806.fragment.hc.InspectedListFragment
import com.alrolix.supervise.gty.special201806.fragment.mgd.MgdBackFragment
import com.alrolix.supervise.gty.special201806.fragment.mgd.MgdConfirmFragment
import com.alrolix.supervise.gty.special201806.fragment.mgd.MgdTaskFragment
import com.alrolix.supervise.gty.special201806.fragment.mgd.MgdYjcFragment
import com.alrolix.supervise.gty.special201806.fragment.mgq.MgqBackFragment
import com.alrolix.supervise.gty.special201806.fragment.mgq.MgqConfirmFragment
import com.alrolix.supervise.gty.special201806.fragment.mgq.MgqTaskFragment
import com.alrolix.supervise.gty.special201806.fragment.mgq.MgqYjcFragment
import com.alrolix.supervise.gty.special201806.fragment.slw.SlwBackFragment
import com.alrolix.supervise.gty.special201806.fragment.slw.SlwConfirmFragment
import com.alrolix.supervise.gty.special201806.fragment.slw.SlwTaskFragment
import com.alrolix.supervise.gty.special201806.fragment.slw.SlwYjcFragment
import com.alrolix.supervise.gty.special201806.fragment.tpf.TpfBackFragment
import com.alrolix.supervise.gty.special201806.fragment.tpf.TpfConfirmFragment
import com.alrolix.supervise.gty.special201806.fragment.tpf.TpfTaskFragment
import com.alrolix.supervise.gty.special201806.fragment.tpf.TpfYjcFragment
import com.alrolix.supervise.gty.special201806.fragment.tpfzghc.TpfZgHcBackFragment
import com.alrolix.supervise.gty.special201806.fragment.tpfzghc.TpfZgHcConfirmFragment
import com.alrolix.supervise.gty.special201806.fragment.tpfzghc.TpfZgHcTaskFragment
import com.alrolix.supervise.gty.special201806.fragment.tpfzghc.TpfZgHcYjcFragment
import com.alrolix.supervise.gty.special201806.fragment.voc.VocBackFragment
import com.alrolix.supervise.gty.special201806.fragment.voc.VocConfirmFragment
import com.alrolix.supervise.gty.special201806.fragment.voc.VocTaskFragment
import com.alrolix.supervise.gty.special201806.fragment.voc.VocYjcFragment
import com.alrolix.supervise.gty.special201806.fragment.zwrjg.ZwrjgBackFragment
import com.alrolix.supervise.gty.special201806.fragment.zwrjg.ZwrjgConfirmFragment
import com.alrolix.supervise.gty.special201806.fragment.zwrjg.ZwrjgTaskFragment
import com.alrolix.supervise.gty.special201806.fragment.zwrjg.ZwrjgYjcFragment
import com.alrolix.supervise.gty.special201806.fragment.zwryj.ZwrBackFragment
import com.alrolix.supervise.gty.special201806.fragment.zwryj.ZwrConfirmFragment
import com.alrolix.supervise.gty.special201806.fragment.zwryj.ZwrTaskFragment
import com.alrolix.supervise.gty.special201806.fragment.zwryj.ZwrYjcFragment

import java.util.ArrayList

/**
 * Stateless singleton, so getFragmentList can be called from anywhere without setup or ordering
 * constraints.
 */
object FragmentFactory {

    /**
     * Returns a mutable list that the caller owns. Each branch constructs its fragments on the
     * spot, so repeated calls, such as after a configuration change, produce distinct instances
     * that the caller must attach itself.
     */
    public fun getFragmentList(type: TaskType): ArrayList<Fragment> {
        // Starts empty. A TaskType with no branch below would come back with no fragments, so any
        // new enum value needs its own branch here.
        val list = ArrayList<Fragment>()
        when (type) {
            // The only five-entry branch: the save fragment at index 1 pushes confirm, back and
            // SupervisedCountListFragment to indexes 2, 3 and 4. Code that assumes the four-entry
            // layout of the other types would be off by one for DC.
            TaskType.DC -> {
                list.add(SuperviseTaskFragment())
                list.add(SuperviseSaveFragment())
                list.add(SuperviseConfirmFragment())
                list.add(SuperviseBackFragment())
                list.add(SupervisedCountListFragment())
            }
            // Four entries in the shared task, confirm, back, list order. The last entry here is
            // InspectedListFragment rather than a Yjc fragment.
            TaskType.HC -> {
                list.add(InspectTaskFragment())
                list.add(InspectConfirmFragment())
                list.add(InspectBackFragment())
                list.add(InspectedListFragment())
            }
            // From here on, every branch uses the same four-slot pattern. Task is at 0, confirm at
            // 1, back at 2 and Yjc at 3, each from its own package.
            TaskType.SLW -> {
                list.add(SlwTaskFragment())
                list.add(SlwConfirmFragment())
                list.add(SlwBackFragment())
                list.add(SlwYjcFragment())
            }
            TaskType.GYLY -> {
                list.add(GylyTaskFragment())
                list.add(GylyConfirmFragment())
                list.add(GylyBackFragment())
                list.add(GylyYjcFragment())
            }
            TaskType.MGQ -> {
                list.add(MgqTaskFragment())
                list.add(MgqConfirmFragment())
                list.add(MgqBackFragment())
                list.add(MgqYjcFragment())
            }
            TaskType.MGD -> {
                list.add(MgdTaskFragment())
                list.add(MgdConfirmFragment())
                list.add(MgdBackFragment())
                list.add(MgdYjcFragment())
            }
            // The enum constant is VOCS, but the fragment classes are named Voc. Both names are
            // used as they stand.
            TaskType.VOCS -> {
                list.add(VocTaskFragment())
                list.add(VocConfirmFragment())
                list.add(VocBackFragment())
                list.add(VocYjcFragment())
            }
            TaskType.GL -> {
                list.add(GlTaskFragment())
                list.add(GlConfirmFragment())
                list.add(GlBackFragment())
                list.add(GlYjcFragment())
            }
            // The ZWRYJ constant maps to classes in the zwryj package whose names start with Zwr,
            // not Zwryj.
            TaskType.ZWRYJ -> {
                list.add(ZwrTaskFragment())
                list.add(ZwrConfirmFragment())
                list.add(ZwrBackFragment())
                list.add(ZwrYjcFragment())
            }
            TaskType.ZWRJG -> {
                list.add(ZwrjgTaskFragment())
                list.add(ZwrjgConfirmFragment())
                list.add(ZwrjgBackFragment())
                list.add(ZwrjgYjcFragment())
            }
            TaskType.TPF -> {
                list.add(TpfTaskFragment())
                list.add(TpfConfirmFragment())
                list.add(TpfBackFragment())
                list.add(TpfYjcFragment())
            }
            // TPFZGHC has its own package and classes, separate from the TPF branch above, even
            // though the two names overlap.
            TaskType.TPFZGHC -> {
                list.add(TpfZgHcTaskFragment())
                list.add(TpfZgHcConfirmFragment())
                list.add(TpfZgHcBackFragment())
                list.add(TpfZgHcYjcFragment())
            }
        }
        // The list has length 5 for DC and 4 for each other listed type.
        return list
    }

}
