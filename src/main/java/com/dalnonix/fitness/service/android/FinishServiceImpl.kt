/*
 * Finishes the activity obtained from RequireActivityService. finishWithResult sets the result
 * code before calling finish so the code is part of what the activity returns.
 */
package com.dalnonix.fitness.service.android

class FinishServiceImpl(
    private val requireActivityService: RequireActivityService,
) : FinishService
{
    override suspend fun finish()
    {
        requireActivityService.requireLifecycleOwner().finish()
    }

    override suspend fun finishWithResult(result: Int)
    {
        val activity = requireActivityService.requireActivity()
        activity.setResult(result)
        activity.finish()
    }
}
