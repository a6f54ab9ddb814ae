// The data bindings that DataBinderMapperImpl creates for its ten layouts (what the data-binding
// compiler generates); each holds its layout's root view.
package com.peltenia.ptphoto.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

/**
 * Each Impl here ignores component and passes only root to its superclass constructor.
 */
class ActivityMainBindingImpl(component: DataBindingComponent?, root: View) : ViewDataBinding(root)
class ActivitySplashBindingImpl(component: DataBindingComponent?, root: View) : ViewDataBinding(root)
/**
 * Extends DialogCustomServiceBinding, so building one runs that class's view lookups.
 * DialogCustomServiceBinding.bind returns this type.
 */
class DialogCustomServiceBindingImpl(component: DataBindingComponent?, root: View) : DialogCustomServiceBinding(root)
/**
 * Extends FragmentComplaintBinding, whose constructor also installs the customer-service click
 * listener and hides that entry.
 */
class FragmentComplaintBindingImpl(component: DataBindingComponent?, root: View) : FragmentComplaintBinding(root)
class FragmentMainBindingImpl(component: DataBindingComponent?, root: View) : ViewDataBinding(root)
class FragmentWifiBindingImpl(component: DataBindingComponent?, root: View) : ViewDataBinding(root)
class FragmentWifiConnectionHomeBindingImpl(component: DataBindingComponent?, root: View) : ViewDataBinding(root)
/**
 * Extends FragmentWithdrawRecordBinding and gets the same view lookups, click listener and hidden
 * entry from its constructor.
 */
class FragmentWithdrawRecordBindingImpl(component: DataBindingComponent?, root: View) : FragmentWithdrawRecordBinding(root)
class IncludeListBindingImpl(component: DataBindingComponent?, root: View) : ViewDataBinding(root)
/**
 * Uses the first view of the array as root, so an empty array throws
 * ArrayIndexOutOfBoundsException at views[0].
 */
class IncludeRecyclerviewBindingImpl(component: DataBindingComponent?, views: Array<View>) : ViewDataBinding(views[0])
