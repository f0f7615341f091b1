/*
 * Lists the task kinds that FragmentFactory maps to fragment sets.
 */
package com.alrolix.supervise.gty.special201806.fragment

enum class TaskType {
    DC, //督查
    HC, //核查
    SLW,
    ZWRYJ,
    GYLY,
    MGQ,
    MGD,
    VOCS,
    GL,
    ZWRJG,
    TPF,
    TPFZGHC
}
