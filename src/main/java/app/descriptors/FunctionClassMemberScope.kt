/*
 * Builds a function class's supertypes from its kind. Function and SuspendFunction each yield a
 * single invoke descriptor that differs only in the suspend flag, and any other kind yields an
 * empty list.
 */
package app.descriptors

import app.model.descriptors.SupertypeDescriptor
import app.storage.StorageManager

class FunctionClassMemberScope(
    storageManager: StorageManager,
    containingClass: ClassDescriptorImpl
) : AbstractClassMemberScope(storageManager, containingClass) {

    override fun computeSupertypes(): List<SupertypeDescriptor> = when ((containingClass as ClassDescriptorImpl).kind) {
        FunctionClassKind.SuspendFunction -> listOf(FunctionInvokeDescriptor.create(containingClass as ClassDescriptorImpl, isSuspendFunction = true))
        FunctionClassKind.Function -> listOf(FunctionInvokeDescriptor.create(containingClass as ClassDescriptorImpl, isSuspendFunction = false))
        else -> emptyList()
    }
}
