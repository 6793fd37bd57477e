/*
 * Resolves a program's members by role: the author, the referents as tutors, and the remaining
 * program users as learners. It then loads a User for every id in the requested roles.
 */
package com.m360.android.program.program.core.interactor

import com.m360.android.program.program.core.boundary.ProgramRepository
import com.m360.android.program.programusers.core.boundary.ProgramUserRepository
import com.m360.android.program.role.core.entity.Role
import com.m360.android.program.role.core.interactor.LoadMembersInteractor
import com.m360.mobile.user.core.boundary.UserRepository
import com.m360.mobile.util.Id
import com.m360.mobile.util.getOrThrow

class LoadProgramMembersInteractor(
    private val programRepository: ProgramRepository,
    private val programUserRepository: ProgramUserRepository,
    private val userRepository: UserRepository,
) : LoadMembersInteractor {

    /**
     * The program's author, its tutors (referents) and its learners (the other users), each
     * asked for in the request's roles.
     */
    @Suppress("TooGenericExceptionCaught")
    override suspend fun load(request: LoadMembersInteractor.Request): LoadMembersInteractor.Response = try {
        val program = programRepository.getProgram(request.containerId)
        val userIds = programUserRepository.getUserIds(request.containerId).getOrThrow()
        // Learners are the program users minus referents and author. For example, users [a, b, c]
        // with referents [b] and author a give learners [c]. The author is listed even when absent
        // from the user ids.
        val idsByRole = mapOf(
            Role.AUTHOR to listOf(program.author),
            Role.TUTOR to program.referents,
            Role.LEARNER to userIds - program.referents.toSet() - program.author,
        )
        // Roles that were not requested are dropped before any user lookup. A single failing
        // lookup fails the whole response.
        LoadMembersInteractor.Response.Success(
            idsByRole.filterKeys { it in request.roles }
                .mapValues { (_, ids) -> ids.map { userRepository.getUser(Id(it)).getOrThrow() } },
        )
    } catch (e: Exception) {
        // Every failure, from the program, the user ids or a user, collapses into this one
        // response without a cause.
        LoadMembersInteractor.Response.Failure
    }
}
