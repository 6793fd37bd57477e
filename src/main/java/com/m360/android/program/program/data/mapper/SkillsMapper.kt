/*
 * Maps skills between ApiSkill, RealmSkill and the core Skill. ProgramMapper calls toRealmList and
 * toModelList, which SkillsMapper inherits from ObjectMapper.
 */
package com.m360.android.program.program.data.mapper

import com.m360.android.program.program.core.entity.ApiSkill
import com.m360.android.program.training.realm.entity.RealmSkill
import com.m360.android.program.utils.mapper.ObjectMapper
import com.m360.mobile.training.core.entity.Skill

class SkillsMapper
    : ObjectMapper<ApiSkill, RealmSkill, Skill>() {

    // Reuses the old copy when one is given, otherwise a new RealmSkill, and overwrites only id,
    // name and used.
    override fun toDBObject(apiObject: ApiSkill, copyOfOldDbObject: RealmSkill?): RealmSkill =
        (copyOfOldDbObject ?: RealmSkill()).apply {
            id = apiObject._id
            name = apiObject.name
            used = apiObject.used
        }

    // This overload builds the model straight from the API object without going through Realm;
    // null input gives null.
    fun toModelObject(apiObject: ApiSkill?): Skill? {
        if (apiObject == null) {
            return null
        }

        return Skill(
                id = apiObject._id,
                name = apiObject.name,
                used = apiObject.used
        )
    }

    override fun toModelObject(dbObject: RealmSkill): Skill =
        Skill(
                id = dbObject.id,
                name = dbObject.name,
                used = dbObject.used
        )
}
