// Part of the stand-in backend (see StandInServer): pulse surveys (SurveyService).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class SurveyEndpoints {
    private SurveyEndpoints() {
    }

    static void register(StandInServer s) {
        Store st = s.store;
        // The survey listing without each survey's questions.
        s.route("GET", "/v1/surveys", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : st.list("surveys")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.remove("surveyQuestions");
                o.remove("sections");
                list.add(o);
            }
            return QuestionEndpoints.ok(list);
        });
        s.route("GET", "/v1/surveys/{id}", c -> {
            JsonObject survey = st.find("surveys", "contentId", c.param("id"));
            if (survey == null) return StandInServer.Reply.error(404, "No such survey");
            JsonObject r = survey.deepCopy();
            r.addProperty("id", c.param("id"));
            r.add("surveyName", survey.get("name"));
            return QuestionEndpoints.ok(r);
        });
        // A submit is refused while a required question has no answer; otherwise it is stored and the survey is
        // marked completed (status 4).
        s.route("POST", "/v1/surveys/{id}/submit", c -> {
            JsonObject survey = st.find("surveys", "contentId", c.param("id"));
            if (survey == null) return StandInServer.Reply.error(404, "No such survey");
            JsonArray answers = c.json().has("answers") ? c.json().getAsJsonArray("answers") : new JsonArray();
            if (survey.has("surveyQuestions")) {
                for (JsonElement q : survey.getAsJsonArray("surveyQuestions")) {
                    JsonObject question = q.getAsJsonObject();
                    if (!question.has("isRequired") || !question.get("isRequired").getAsBoolean()) continue;
                    if (!answered(answers, QuestionEndpoints.str(question, "id"))) {
                        return StandInServer.Reply.error(400, "Required question not answered: " + QuestionEndpoints.str(question, "id"));
                    }
                }
            }
            JsonObject submission = new JsonObject();
            submission.addProperty("surveyId", c.param("id"));
            submission.add("answers", answers);
            st.add("surveySubmissions", "id", submission);
            survey.addProperty("surveyStatus", 4);
            JsonObject r = new JsonObject();
            r.addProperty("status", "success");
            r.addProperty("message", "Survey submitted");
            return QuestionEndpoints.ok(r);
        });
        // An attachment slot: its id and the URL the file is then uploaded to.
        s.route("POST", "/v1/surveys/attachments", c -> {
            JsonObject body = c.json();
            JsonObject slot = new JsonObject();
            slot.add("fileName", body.get("name"));
            slot.add("size", body.get("size"));
            slot.add("type", body.get("type"));
            slot.addProperty("uploaded", false);
            st.add("surveyAttachments", "id", slot);
            slot.addProperty("uploadUrl", st.baseUrl + "/v1/surveys/attachments/" + QuestionEndpoints.str(slot, "id") + "/content");
            return QuestionEndpoints.ok(slot);
        });
        s.route("PUT", "/v1/surveys/attachments/{id}/content", c -> {
            JsonObject slot = st.find("surveyAttachments", "id", c.param("id"));
            if (slot == null) return StandInServer.Reply.error(404, "No such attachment");
            slot.addProperty("uploaded", true);
            slot.addProperty("bytes", c.body.length);
            return QuestionEndpoints.ok(slot);
        });
        s.route("POST", "/v1/surveys/dismiss", c -> {
            JsonObject body = c.json();
            if (body.has("surveyInstanceIds")) {
                for (JsonElement id : body.getAsJsonArray("surveyInstanceIds")) {
                    JsonObject survey = st.find("surveys", "contentId", id.getAsString());
                    if (survey != null) survey.addProperty("hasDismissedNotification", true);
                }
            }
            return QuestionEndpoints.ok(null);
        });
    }

    private static boolean answered(JsonArray answers, String questionId) {
        for (JsonElement e : answers) {
            JsonObject a = e.getAsJsonObject();
            if (!QuestionEndpoints.str(a, "questionId").equals(questionId)) continue;
            if (!QuestionEndpoints.str(a, "selectedOption").isEmpty() || !QuestionEndpoints.str(a, "comment").trim().isEmpty()
                    || !QuestionEndpoints.str(a, "attachmentId").isEmpty()) return true;
            if (a.has("multipleSelectedOptions") && a.get("multipleSelectedOptions").isJsonArray()
                    && a.getAsJsonArray("multipleSelectedOptions").size() > 0) return true;
        }
        return false;
    }
}
