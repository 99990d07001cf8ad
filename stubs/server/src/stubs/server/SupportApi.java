package stubs.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * The support area's part of the stub backend: get-search-request, the search request and the
 * proposition that a ride-request link names, looked up in the store's "search_requests".
 */
final class SupportApi implements StubBackend.Area {
    private final StubBackend backend;

    SupportApi(StubBackend backend) {
        this.backend = backend;
    }

    @Override
    public Object function(String name, Map<String, String> query, JSONObject body, String token) throws JSONException {
        if (!name.equals("get-search-request")) {
            return null;
        }
        String requestId = body.optString("search_request_id", query.get("search_request_id"));
        String propositionId = body.optString("customer_proposition_id", query.get("customer_proposition_id"));
        JSONArray requests = backend.store.optJSONArray("search_requests");
        for (int i = 0; requests != null && i < requests.length(); i++) {
            JSONObject request = requests.getJSONObject(i);
            if (!String.valueOf(request.opt("id")).equals(requestId)) {
                continue;
            }
            JSONArray propositions = request.getJSONArray("customer_propositions");
            for (int j = 0; j < propositions.length(); j++) {
                if (String.valueOf(propositions.getJSONObject(j).opt("id")).equals(propositionId)) {
                    return new JSONObject().put("search_request", request).put("customer_proposition", propositions.getJSONObject(j));
                }
            }
            throw new StubBackend.ApiError(404, 404, "No proposition " + propositionId + " in search request " + requestId + ".");
        }
        throw new StubBackend.ApiError(404, 404, "No search request " + requestId + ".");
    }
}
