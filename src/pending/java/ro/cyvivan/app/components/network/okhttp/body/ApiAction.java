/*
 * Collects ApiOperation entries that Jackson writes as a list under the "_action" key. Operations
 * are kept in the order they are added.
 */
package ro.cyvivan.app.components.network.okhttp.body;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Arrays;

public class ApiAction {
    @JsonProperty("_action")
    protected ArrayList<ApiOperation> operations;

    public ApiAction() {
        this.operations = new ArrayList<>();
    }

    public ApiAction(ApiOperation... operations) {
        this.operations = new ArrayList<>();
        // Copies the varargs into a new list, so adding operations later does not touch the
        // caller's array.
        this.operations.addAll(Arrays.asList(operations));
    }

    public void addOperation(ApiOperation operation) {
        this.operations.add(operation);
    }

    /**
     * Returns the live list, so changes made through it alter what is serialized.
     */
    public ArrayList<ApiOperation> getOperations() {
        return operations;
    }

    public void setOperations(ArrayList<ApiOperation> operations) {
        this.operations = operations;
    }
}
