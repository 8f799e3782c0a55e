/*
 * Joins the view model and lifecycle view model contracts into one base type.
 */
package com.norvabex.mobile.common.viewmodels.shared

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDLifecycleViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface BaseVMDViewModel : VMDViewModel, VMDLifecycleViewModel
