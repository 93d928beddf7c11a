/*
 * Read accessors for a protobuf network-request metric, shared by the message and its builder
 * through MessageLiteOrBuilder. The has-methods report whether optional fields are set, and the
 * getters return nested messages.
 */
package app.perf.metrics;

import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.google.firebase.perf.v1.f_2;
import com.google.firebase.perf.v1.i_2;
import com.google.protobuf.MessageLiteOrBuilder;

public interface NetworkRequestMetricOrBuilder extends MessageLiteOrBuilder {

    boolean hasStartTime();

    boolean hasResponseCode();

    NetworkRequestMetric getRequestMetric();

    boolean hasDuration();

    i_2 getClientInfo();

    f_2 getAppState();
}
