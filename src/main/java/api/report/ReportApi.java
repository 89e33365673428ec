/*
 * Declares no methods, so it defines no requests.
 */
package api.report;

public interface ReportApi {
}
