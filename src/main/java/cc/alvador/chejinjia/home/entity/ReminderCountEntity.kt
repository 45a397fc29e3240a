/*
 * Adds seven integer counters, each defaulting to zero, on top of PageResult parameterised with
 * BusinessReportEntity.
 */
package cc.alvador.chejinjia.home.entity

import cc.alvador.chejinjia.common.entity.PageResult

class ReminderCountEntity : PageResult<BusinessReportEntity>() {
    var birthdayCount: Int = 0
    var carInsuranceCount: Int = 0
    var licenseCount: Int = 0
    var njCount: Int = 0
    var violationCount: Int = 0
    var extendWarrantyCount: Int = 0
    var arrivalCount: Int = 0
}
