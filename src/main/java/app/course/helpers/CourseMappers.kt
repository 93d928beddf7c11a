/*
 * Stateless companion functions map schedule module entities into DashboardBlockModule and Entity
 * rows, build one selected pass offer from pass metadata, and render server timestamps as text.
 * The only outside state read is the current pass in AppPreferences, used by isPassValid, so the
 * functions can be called in any order. Both date formatters slice fixed character positions of
 * the part before "T" instead of parsing the date.
 */
package app.course.helpers

import app.goalstate.AppPreferences
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.course.ValneTro
import com.dornerio.tbapp.models.course.ValneTroMetadata
import com.dornerio.tbapp.models.course.ValneTroOffersMetadata
import com.dornerio.tbapp.models.selvoLia.DashboardBlockModule
import com.dornerio.tbapp.models.selvoLia.Entity
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClass
import java.util.Date

/**
 * Converters from pass metadata and daily-schedule modules into course models,
 * plus server date formatting and the current pass validity check.
 */
class CourseMappers {

    companion object {

        /**
         * The name falls back from entityName to name to an empty string. All other fields pass
         * through by position, so their order must match the DashboardBlockModule constructor.
         */
        fun toDashboardBlockModule(moduleEntity: DailyScheduleClass.ModuleEntity): DashboardBlockModule {
            return DashboardBlockModule(
                moduleEntity.curTime,
                moduleEntity._id,
                moduleEntity.availableFrom,
                moduleEntity.entityName ?: moduleEntity.name ?: "",
                moduleEntity.startTime,
                moduleEntity.type,
                moduleEntity.isDemoClass,
                moduleEntity.resourceUrls,
                moduleEntity.availableForDownload,
                moduleEntity.oldStartTime,
                moduleEntity.endTime,
            )
        }

        fun toValneTro(valneTroMetadata: ValneTroMetadata): ValneTro {
            return ValneTro().apply {
                passId = valneTroMetadata.courseIdOFSinglePass
                title = valneTroMetadata.passTitle
                // The type is always "globalPass" and isSelected is always true, whatever the
                // metadata holds.
                type = "globalPass"
                newPricePerMonth = valneTroMetadata.newMinPricePerMonth
                newFullPrice = valneTroMetadata.newFullPriceOfSinglePass
                oldFullPrice = valneTroMetadata.oldFullPriceOfSinglePass
                // Duration in days is the full price scaled to 30-day months. For example, a full
                // price of 1200 and a monthly price of 300 give 1200 * 30 / 300 = 120 days.
                durationInDays = (valneTroMetadata.newFullPriceOfSinglePass * 30 /
                        valneTroMetadata.newMinPricePerMonth)
                oldPricePerMonth = valneTroMetadata.oldMinPricePerMonth
                isSelected = true
                isCouponApplied = valneTroMetadata.isCouponApplied
                // Stamped with the device clock at mapping time, not with a server time.
                currentTime = Date()
                couponCode = valneTroMetadata.couponCode
                // Missing offers metadata becomes a default ValneTroOffersMetadata, and a null
                // expiry becomes an empty string, so neither field is left null.
                valneTroOffersMetadata = valneTroMetadata.valneTroOffersMetadata ?: ValneTroOffersMetadata()
                expiry = valneTroMetadata.expiry.orEmpty()
                validity = valneTroMetadata.validity
            }
        }

        /**
         * Map a daily-schedule module to the [Entity] row used by the
         * course screens. Prefers `_id` when it is not blank, falling
         * back to `id`.
         */
        fun toEntity(moduleEntity: DailyScheduleClass.ModuleEntity): Entity {
            // Arguments are positional. chatRoomId fills two slots, entityMods is preferred over
            // modules, and literal null and false values fill slots that have no source field.
            return Entity(
                if (!moduleEntity._id.isNullOrBlank()) moduleEntity._id else moduleEntity.id,
                moduleEntity.stage,
                moduleEntity.qCount,
                moduleEntity.qsAdded,
                moduleEntity.duration,
                moduleEntity.maxM,
                moduleEntity.courses,
                moduleEntity.entityName,
                moduleEntity.hostingMedium,
                moduleEntity.url,
                moduleEntity.m3u8,
                moduleEntity.hasChatReplay ?: false,
                false,
                moduleEntity.chatRoomId ?: "",
                if (moduleEntity.entityMods != null) moduleEntity.entityMods!!
                else if (moduleEntity.modules != null) moduleEntity.modules!!
                else null,
                null,
                moduleEntity.isLive,
                null,
                moduleEntity.chatRoomId ?: "",
                null,
                moduleEntity.isPrelaunch ?: false,
                moduleEntity.category ?: "",
                moduleEntity.rscInfo,
                moduleEntity.isExternal,
                null,
                moduleEntity.isLiveCurrently,
                moduleEntity.isStreamBroken,
                moduleEntity.sectionId,
            )
        }

        /**
         * True only when a current pass exists, its expiry is a valid server date, and that expiry
         * is strictly after curDate. An expiry equal to curDate gives false.
         */
        fun isPassValid(curDate: Date): Boolean {
            val studentPass = AppPreferences.currentPass
            if (studentPass != null) {
                val expiryRaw = studentPass.passExpiry
                if (AppUtils.isValidServerDate(expiryRaw)) {
                    return AppUtils.parseServerTime(expiryRaw).after(curDate)
                }
            }
            return false
        }

        /**
         * Reformat the date part of a server time (yyyy-MM-ddT...) as
         * `dd-MM-yyyy` for display.
         */
        fun formatServerDashedDate(serverTime: String): String {
            // Year, month and day are read from characters 0..3, 5..6 and 8..9 of the date part. A
            // date part shorter than 10 characters makes subSequence throw.
            val date = serverTime.split("T")[0]
            val day = date.subSequence(8, 10)
            val month = date.subSequence(5, 7)
            val year = date.subSequence(0, 4)
            return "$day-$month-$year"
        }

        fun formatServerDisplayDate(serverTime: String): String {
            val date = serverTime.split("T")[0]
            val day = date.subSequence(8, 10)
            val month = date.subSequence(5, 7)
            val year = date.subSequence(0, 4)
            // The day keeps its leading zero, and a space comes before the comma. For example,
            // month "03" and day "07" give "Mar 07 , " followed by the year.
            return "${monthAbbreviation(month)} $day , $year"
        }

        private fun monthAbbreviation(month: CharSequence): String {
            // Any month text outside "01".."12", such as "3" without a leading zero, maps to "-1",
            // and that text then appears in the display string.
            return when (month) {
                "01" -> "Jan"
                "02" -> "Feb"
                "03" -> "Mar"
                "04" -> "Apr"
                "05" -> "May"
                "06" -> "Jun"
                "07" -> "Jul"
                "08" -> "Aug"
                "09" -> "Sep"
                "10" -> "Oct"
                "11" -> "Nov"
                "12" -> "Dec"
                else -> "-1"
            }
        }
    }
}
