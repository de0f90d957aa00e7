// Stand-in, not the real server: plays the remote organization service (see the class comment).
package stub;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in, not the real server: plays the remote organization service that the Feign clients
 * OrganServManagerClient and OrganizationClient call. Hospitals (id, name, app code) and each
 * hospital's services (code, name, status 1 open / 0 closed) come from organ-data.json; each synced
 * hospital block is kept in memory and can be read back.
 */
@RestController
public class OrganizationStubController {

    private final List<Map<String, Object>> hospitals;

    private final Map<Integer, Map<String, Object>> syncedBlocks = new ConcurrentHashMap<>();

    public OrganizationStubController(ObjectMapper mapper) throws IOException {
        try (InputStream in = getClass().getResourceAsStream("/organ-data.json")) {
            hospitals = mapper.convertValue(mapper.readTree(in).get("hospitals"), new TypeReference<List<Map<String, Object>>>() { });
        }
    }

    /** The services of one hospital, paged as asked. */
    @SuppressWarnings("unchecked")
    @PostMapping("/organServManager/getOrganServiceInfoIteration")
    public Map<String, Object> serviceInfo(@RequestBody Map<String, Object> req) {
        Number organId = (Number) req.get("organId");
        int pageNum = req.get("pageNum") == null ? 1 : ((Number) req.get("pageNum")).intValue();
        int pageSize = req.get("pageSize") == null ? 10 : ((Number) req.get("pageSize")).intValue();
        List<Object> services = hospitals.stream()
                .filter(h -> organId != null && ((Number) h.get("organId")).longValue() == organId.longValue())
                .flatMap(h -> ((List<Object>) h.get("services")).stream()).collect(Collectors.toList());
        long from = Math.min((long) (Math.max(pageNum, 1) - 1) * pageSize, services.size());
        long to = Math.min(from + pageSize, services.size());
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("pageNum", pageNum);
        page.put("pageSize", pageSize);
        page.put("total", services.size());
        page.put("totalPages", pageSize <= 0 ? 0 : (int) ((services.size() + (long) pageSize - 1) / pageSize));
        page.put("content", new ArrayList<>(services.subList((int) from, (int) to)));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pageResult", page);
        return ok(data);
    }

    /** Hospitals whose id is in hospitalId and whose name contains searchParam (if given). */
    @SuppressWarnings("unchecked")
    @PostMapping("/organization/selectOrganList")
    public Map<String, Object> selectOrganList(@RequestBody Map<String, Object> dto) {
        List<Number> ids = (List<Number>) dto.get("hospitalId");
        String name = (String) dto.get("searchParam");
        List<Map<String, Object>> list = hospitals.stream()
                .filter(h -> ids != null && ids.stream().anyMatch(id -> id.longValue() == ((Number) h.get("organId")).longValue()))
                .filter(h -> name == null || name.isEmpty() || ((String) h.get("organName")).contains(name))
                .map(h -> {
                    Map<String, Object> organ = new LinkedHashMap<>();
                    organ.put("organId", h.get("organId"));
                    organ.put("organName", h.get("organName"));
                    organ.put("appCode", h.get("appCode"));
                    return organ;
                }).collect(Collectors.toList());
        return ok(list);
    }

    /** Records the hospital block of a home page, keyed by its oran_id. */
    @PostMapping("/organization/syncHomePage")
    public Map<String, Object> syncHomePage(@RequestBody Map<String, Object> block) {
        Object id = block.get("oran_id");
        if (!(id instanceof Number)) {
            Map<String, Object> error = ok(null);
            error.put("code", "0");
            error.put("msg", "oran_id不能为空");
            return error;
        }
        syncedBlocks.put(((Number) id).intValue(), block);
        return ok(null);
    }

    /** Reads back the last hospital block synced for a hospital (null data if none). */
    @GetMapping("/organization/syncedHomePage")
    public Map<String, Object> syncedHomePage(@RequestParam("organId") Integer organId) {
        return ok(syncedBlocks.get(organId));
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", "1");
        body.put("msg", "成功");
        body.put("data", data);
        return body;
    }
}
